package com.calsalia.baseproject.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import java.lang.ref.WeakReference;

/**
 * Blurs bitmaps with the RenderScript intrinsic blur, optionally downscaling first; radius and max
 * size are set fluently and read on each blur.
 */
public class BitmapBlurHelper {

    public static final int MIN_RADIUS = 0;
    public static final int MAX_RADIUS = 25;
    public static final int MIN_SCALE = 0;
    public static final int MAX_SIZE = 800;

    private int radius;
    private float maxSize;
    private Context context;

    private BitmapBlurHelper(Context context) {
        this.context = context;
        // Defaults: the strongest radius the intrinsic accepts (25) and an 800px cap on the longer
        // side.
        setRadius(MAX_RADIUS);
        setMaxSize(MAX_SIZE);
    }

    public static BitmapBlurHelper create(Context context) {
        return new BitmapBlurHelper(context);
    }

    /**
     * Blur a resource in a background thread and show it on a image view in the UI thread.
     *
     * @param resId     the resource id
     * @param imageView the image view
     */
    @UiThread
    public void setBlurredResource(int resId, ImageView imageView) {
        // Each call starts a new AsyncTask; the result lands on the view only if it is still
        // reachable when the task finishes.
        ResourceBlurTask task = new ResourceBlurTask(imageView);
        task.execute(resId);
    }

    /**
     * Blur a bitmap in a background thread and show it on a image view in the UI thread.
     *
     * @param bitmap    the bitmap
     * @param imageView the image view
     */
    @UiThread
    public void setBlurredBitmap(Bitmap bitmap, ImageView imageView) {
        BitmapBlurTask task = new BitmapBlurTask(imageView);
        task.execute(bitmap);
    }

    /**
     * Blur a drawable in a background thread and show it on a image view in the UI thread.
     *
     * @param drawable  the drawable
     * @param imageView the image view
     */
    @UiThread
    public void setBlurredDrawable(Drawable drawable, ImageView imageView) {
        BitmapBlurTask task = new BitmapBlurTask(imageView);
        // The drawable must be a BitmapDrawable; any other type throws ClassCastException here on
        // the UI thread.
        task.execute(((BitmapDrawable) drawable).getBitmap());
    }


    /**
     * Set the blur radius.
     *
     * @param radius radius, from 0 to 25.
     */
    public BitmapBlurHelper setRadius(@IntRange(from = MIN_RADIUS, to = MAX_RADIUS) int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Blur a bitmap from a resource.
     *
     * @param resId resource id
     * @return the blurred bitmap
     */
    @WorkerThread
    public Bitmap blurResource(int resId) {
        return blurBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * Blur a bitmap.
     *
     * @param bitmap bitmap
     * @return the blurred bitmap
     */
    @WorkerThread
    public Bitmap blurBitmap(Bitmap bitmap) {

        // A new RenderScript context per call, destroyed before returning, so nothing is shared
        // between blurs.
        RenderScript rs = RenderScript.create(context);

        // A max size of 0 (or below) skips scaling and blurs the full-size bitmap.
        Bitmap tmpBitmap = (getMaxSize() > 0) ? scaleBitmap(bitmap) : bitmap;

        // Create another bitmap that will hold the results of the filter.
        Bitmap blurredBitmap = Bitmap.createBitmap(tmpBitmap.getWidth(), tmpBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(rs, tmpBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE | Allocation.USAGE_SCRIPT);
        // Output is always ARGB_8888, whatever the input config, so the result can differ in
        // format from the source.
        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, input.getElement());
        // The script element comes from the input allocation, so input and output elements must be
        // compatible for forEach to run.
        scriptIntrinsicBlur.setInput(input);

        if (getRadius() > 0) {
            // Set the blur radius
            scriptIntrinsicBlur.setRadius(getRadius());
            // Start the ScriptIntrinisicBlur
            scriptIntrinsicBlur.forEach(output);
        } else {
            // The intrinsic takes only 0 < radius <= 25: radius 0 leaves the picture unblurred.
            output.copyFrom(tmpBitmap);
        }
        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);
        // Destroyed only on the normal path; an exception above leaves this context undestroyed.
        rs.destroy();
        return blurredBitmap;
    }

    /**
     * Blur a bitmap from a drawable.
     *
     * @param drawable drawable
     * @return the blurred bitmap
     */
    @WorkerThread
    public Bitmap blurDrawable(Drawable drawable) {
        // Same BitmapDrawable requirement as setBlurredDrawable, but the cast fails on the worker
        // thread.
        return blurBitmap(((BitmapDrawable) drawable).getBitmap());
    }


    /**
     * Get the current radius value.
     */
    public int getRadius() {
        return radius;
    }

    /**
     * Scale a resource bitmap before blurring it.
     *
     * @param resId resource id
     */
    @WorkerThread
    public Bitmap scaleResource(int resId) {
        return scaleBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * Scale a bitmap before blurring it.
     *
     * @param bitmap the bitmap
     */
    @WorkerThread
    public Bitmap scaleBitmap(Bitmap bitmap) {
        // Scales so the longer side equals maxSize, keeping aspect ratio; smaller images are
        // scaled up too. Example: 1600x900 with max 800 gives ratio 0.5, so 800x450.
        float maxSize = getMaxSize();
        float ratioX = maxSize / bitmap.getWidth();
        float ratioY = maxSize / bitmap.getHeight();
        float ratio = Math.min(ratioX, ratioY);
        // Math.round on a very thin image can yield 0 for the short side, which createScaledBitmap
        // rejects.
        int width = Math.round(ratio * bitmap.getWidth());
        int height = Math.round(ratio * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Set the maximum image size before blurring it. If the value is 0, the scale will be disabled.
     *
     * @param maxSize the maximum image size
     */
    public BitmapBlurHelper setMaxSize(
            @FloatRange(from = MIN_SCALE, to = MAX_SIZE) float maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * Get the maximum image size before blurring it.
     */
    public float getMaxSize() {
        return maxSize;
    }


    /**
     * Holds the ImageView weakly so a pending blur does not keep a destroyed view or its activity
     * alive.
     */
    abstract class ImageViewAsyncTask<T> extends AsyncTask<T, Void, Bitmap> {
        private final WeakReference<ImageView> imageRef;

        public ImageViewAsyncTask(ImageView imageView) {
            this.imageRef = new WeakReference<>(imageView);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result (e.g. a resource that failed to decode) leaves the view unchanged.
            if (imageRef != null && result != null) {
                final ImageView imageView = imageRef.get();
                if (imageView != null) {
                    imageView.setImageBitmap(result);
                }
            }
        }
    }

    class BitmapBlurTask extends ImageViewAsyncTask<Bitmap> {

        public BitmapBlurTask(ImageView imageView) {
            super(imageView);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // Only the first argument is blurred; extra bitmaps passed to execute are ignored.
            return blurBitmap(params[0]);
        }

    }

    class ResourceBlurTask extends ImageViewAsyncTask<Integer> {

        public ResourceBlurTask(ImageView imageView) {
            super(imageView);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            return blurResource(params[0]);
        }

    }
}
