/*
 * Defines two distinct int type codes: single is 0 and multi is 1.
 */
package com.calsalia.baseproject.base;

public class BaseConstants {
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_MULTI = 1;
}
