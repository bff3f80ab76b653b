/*
 * Stand-in for the Compressor library's (me.shouheng.compress, not on Maven Central) entry point:
 * Compress.Companion.with(context, file) collects the listener, output name, target folder and
 * JPEG quality, and strategy(...) hands them to the strategy that does the work on launch().
 */
package me.shouheng.compress;

import android.content.Context;

import java.io.File;

import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.naming.CacheNameFactory;
import me.shouheng.compress.strategy.Luban;

public class Compress {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public Compress with(Context context, File file) {
            return new Compress(context, file);
        }
    }

    final Context context;
    final File srcFile;
    CompressListener compressListener;
    CacheNameFactory cacheNameFactory;
    String targetDir;
    int quality = 75;

    private Compress(Context context, File srcFile) {
        this.context = context;
        this.srcFile = srcFile;
    }

    public Compress setCompressListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    public Compress setCacheNameFactory(CacheNameFactory cacheNameFactory) {
        this.cacheNameFactory = cacheNameFactory;
        return this;
    }

    public Compress setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Luban strategy(Luban strategy) {
        strategy.setUp(context, srcFile, compressListener, cacheNameFactory, targetDir, quality);
        return strategy;
    }
}
