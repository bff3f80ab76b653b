/*
 * Stand-in for the Compressor library's (me.shouheng.compress, not on Maven Central) strategy
 * factory; only the Luban strategy is used.
 */
package me.shouheng.compress.strategy;

public final class Strategies {

    public static final Strategies INSTANCE = new Strategies();

    private Strategies() {
    }

    public Luban luban() {
        return new Luban();
    }
}
