/*
 * Stand-in for the Compressor library's (me.shouheng.compress, not on Maven Central) output file
 * naming: the name of the file written into the target folder.
 */
package me.shouheng.compress.naming;

import android.graphics.Bitmap;

public interface CacheNameFactory {

    String getFileName(Bitmap.CompressFormat format);
}
