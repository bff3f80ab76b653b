/*
 * Stand-in for the Compressor library's (me.shouheng.compress, not on Maven Central) Luban
 * strategy: launch() decodes the picture on a worker thread, scales it down by powers of two
 * until its longer side is at most 1280 px (a file under the ignore size, in KB, keeps its size
 * when the ignore flag is set), re-encodes it as JPEG at the quality given into the target
 * folder under the name the CacheNameFactory gives, and reports onStart / onSuccess(file) /
 * onError on the main thread.
 */
package me.shouheng.compress.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.naming.CacheNameFactory;

public class Luban {

    private static final int MAX_SIDE = 1280;

    private File srcFile;
    private CompressListener listener;
    private CacheNameFactory cacheNameFactory;
    private String targetDir;
    private int quality;
    private int ignoreSize;
    private boolean ignore;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    Luban() {
    }

    public void setUp(Context context, File srcFile, CompressListener listener, CacheNameFactory cacheNameFactory,
                      String targetDir, int quality) {
        this.srcFile = srcFile;
        this.listener = listener;
        this.cacheNameFactory = cacheNameFactory;
        this.targetDir = targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath();
        this.quality = quality;
    }

    public Luban setIgnoreSize(int ignoreSize, boolean ignore) {
        this.ignoreSize = ignoreSize;
        this.ignore = ignore;
        return this;
    }

    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(out);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "compress").start();
    }

    private File compress() throws IOException {
        if (srcFile == null || !srcFile.exists()) {
            throw new IOException("source file not found: " + srcFile);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        int sample = 1;
        boolean keepSize = ignore && srcFile.length() < ignoreSize * 1024L;
        if (!keepSize) {
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + srcFile);
        }
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = cacheNameFactory != null ? cacheNameFactory.getFileName(Bitmap.CompressFormat.JPEG)
                : System.currentTimeMillis() + ".jpg";
        File out = new File(dir, name);
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IOException("JPEG encode failed");
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
