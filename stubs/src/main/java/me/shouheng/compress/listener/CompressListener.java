/*
 * Stand-in for the Compressor library's (me.shouheng.compress, not on Maven Central) compress
 * callback: start, the written file, or the error.
 */
package me.shouheng.compress.listener;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable throwable);
}
