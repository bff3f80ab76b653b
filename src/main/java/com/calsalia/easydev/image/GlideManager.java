/*
 * Implements the image-loading interface on top of Glide, sending each load, cache-clearing and
 * bitmap request through a Glide request. Every ImageView load first checks that the view and its
 * Activity can still be used, then passes a request builder through applyOptions or
 * applyOptionsNoHolder before calling into(). Those helpers read the global ImageConfig from
 * EasyDev when no per-call ImageOptions are given, and otherwise build placeholders, error
 * drawables and a chained transformation from the options. init must run first, because it stores
 * the context used by cache clearing and preloading and fills the colour palette used for random
 * placeholders.
 */
package com.calsalia.easydev.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calsalia.easydev.image.support.IImageManager;
import com.calsalia.easydev.image.support.ImageListener;
import com.calsalia.easydev.image.support.CropTransformation;
import com.calsalia.easydev.image.support.ImageConfig;
import com.calsalia.easydev.image.support.ImageOptions;
import com.calsalia.easydev.other.LogUtil;
import com.calsalia.easydev.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import com.calsalia.easydev.EasyDev;

public class GlideManager implements IImageManager {

    private static final String TAG = "GlideManager";

    /**
     * Application-level context saved by init; clearMemoryCache, clearDiskCache and preLoad return
     * early while it is null.
     */
    private Context                context;
    /**
     * Replaced on every applyOptions or applyOptionsNoHolder call with EasyDev's current image
     * config, so the value passed to init is not the one those helpers read.
     */
    private ImageConfig            config;
    /**
     * Created on the first downLoadImage call and then reused by every later download.
     */
    private ExecutorService        executor;

    /**
     * Palette for random placeholder and error backgrounds; it is filled only in init, so
     * createColorBackground needs init to have run.
     */
    private List<Integer>          colors;


    @Override
    public void init(Context context, ImageConfig config) {
        this.context = context;
        this.config = config;
        colors = new ArrayList<>();
        colors.add(Color.parseColor("#F0BCC8"));
        colors.add(Color.parseColor("#F2E8B7"));
        colors.add(Color.parseColor("#8AC6EA"));
        colors.add(Color.parseColor("#F1ADAC"));
        colors.add(Color.parseColor("#96D1CB"));

    }

    /**
     * 创建彩色背景
     * @param circle true 圆形背景 false 圆角背景
     * @param radius 圆角大小
     * @return GradientDrawable
     */
    private GradientDrawable createColorBackground(boolean circle, int radius) {
        // nextInt(size) returns a value from 0 to size-1; with the five colours added in init that
        // is 0 to 4.
        int index = new Random().nextInt(colors.size());
        if (index < 0 || index >= colors.size()) {
            index = 0;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colors.get(index));
        if (circle) {
            // 100 * 8 gives a radius of 800 px. GradientDrawable limits a corner radius to half
            // the shorter side, so a 120x120 view draws as a circle.
            gradientDrawable.setCornerRadius(100 * 8);
        } else if (radius > 0) {
            gradientDrawable.setCornerRadius(radius);
        }
        return gradientDrawable;
    }

    /**
     * Drops null entries but keeps the order of the rest, and Glide applies a MultiTransformation
     * in that order. For example, (crop, null, blur, null) becomes [crop, blur]. If every entry is
     * null it returns null, so callers skip transform() and the image is left unchanged.
     */
    private MultiTransformation combineTransformations(Transformation... transformations) {
        List<Transformation> transformList = new ArrayList<>();
        for (int i = 0; i < transformations.length; i++) {
            Transformation t = transformations[i];
            if (t != null) {
                transformList.add(transformations[i]);
            }
        }
        if (transformList.isEmpty()) {
            return null;
        }
        return new MultiTransformation(transformList);
    }

    /**
     * Returns true when a load should be skipped: a null view, a null view context, or an Activity
     * context that is finishing or destroyed. Any other context, such as an Application, counts as
     * usable.
     */
    private boolean isViewUnusable(ImageView view) {
        if (view == null) {
            LogUtil.i(TAG, "ImageView is null");
            return true;
        }
        Context mContext = view.getContext();

        if (mContext == null) {
            LogUtil.i(TAG, "ImageView Context is null");
            return true;
        }
        try {
            if (mContext instanceof Activity) {
                return isActivityUnusable((Activity) mContext);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "ImageView Context 强转 Activity Error：" + e.getMessage());
            return true;
        }

        return false;
    }


    /**
     * True for a null Activity, or one that is finishing or already destroyed.
     */
    public boolean isActivityUnusable(Activity ac) {
        if (ac == null || ac.isFinishing() || ac.isDestroyed()) {
            return true;
        }
        return false;
    }


    /**
     * Builds one RequestOptions and applies it to the builder, using the global config when
     * options is null and only the per-call options otherwise.
     */
    private RequestBuilder applyOptions(RequestBuilder requestBuilder, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // Reloads the config on every call, so changes made through EasyDev take effect on the
        // next load.
        config = EasyDev.getInstance().imageConfig();
        if (options == null) {
            //全局配置
            if (config.isCrossFade()) {
                // Cross-fade lasts 600 ms, in both the global and the per-call branch.
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(600));
            }
            // A placeholder resource id greater than 0 takes priority over the random colour, and
            // no placeholder is set when neither applies. The error drawable follows the same
            // rule.
            if (config.getPlaceholder() > 0) {
                requestOptions.placeholder(config.getPlaceholder());
            } else if (config.isRandomColorHolder()) {
                requestOptions.placeholder(createColorBackground(false, 0));
            }
            if (config.getError() > 0) {
                requestOptions.error(config.getError());
            } else if (config.isRandomColorHolder()) {
                requestOptions.error(createColorBackground(false, 0));
            }
        } else {
            if (options.isCrossFade()) {
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(600));
            }
            // With per-call options the placeholder is shown only when requested, but an error
            // drawable is always set: the given resource, or else a random colour shaped by the
            // circle and radius settings.
            if (options.isShowPlaceholder()) {
                if (options.getPlaceholder() > 0) {
                    requestOptions.placeholder(options.getPlaceholder());
                } else {
                    requestOptions.placeholder(createColorBackground(options.isCircle(), options.getRadius()));
                }
            }
            if (options.getError() > 0) {
                requestOptions.error(options.getError());
            } else {
                requestOptions.error(createColorBackground(options.isCircle(), options.getRadius()));
            }
            Transformation rounded = null;
            Transformation crop = null;
            Transformation blur = null;
            Transformation circleCrop = null;
            // Circle and rounded corners exclude each other; when isCircle is true the radius is
            // ignored here.
            if (options.isCircle()) {
                //圆
                int width = options.getWidth();
                int height = options.getHeight();
                // An explicit crop size is used only when the width is positive and the height is
                // non-zero. For example, 200x0 falls back to the no-argument CropTransformation.
                if (width > 0 && height != 0) {
                    crop = new CropTransformation(width, height);
                } else {
                    crop = new CropTransformation();
                }
            } else if (options.getRadius() > 0) {
                //圆角
                Transformation roundedCornersTransformation = new RoundedCornersTransformation(options.getRadius(), 0);
                rounded = roundedCornersTransformation;
            }
            if (options.getBlur() > 0) {
                blur = new jp.wasabeef.glide.transformations.BlurTransformation(options.getBlur());
            }
            if (options.isCircleCrop()) {
                circleCrop = new CropCircleTransformation();
            }
            // Order matters here: crop or rounding is applied first, then blur, then the circular
            // crop.
            MultiTransformation multi = combineTransformations( crop, rounded, blur, circleCrop);
            if (multi != null) {
                requestOptions.transform(multi);
            }
            // High priority also keeps both the source and transformed images in the disk cache,
            // decodes at the original size instead of the view size, and uses RGB_565, which takes
            // 2 bytes per pixel instead of 4.
            if (options.isHighPriority()) {
                requestOptions
                        // 图片磁盘缓存策略（ALL：缓存原图+裁剪后的图，即：所有效果；NONE：不缓存；DATA：只缓存原图；RESOURCE：只缓存转换后的图，即最终的ImageView要显示的图）
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        // 图片尺寸限制，可以减少内存使用（因为不会创建超出此范围的图片）
                        // 注意：如果是设置 Target.SIZE_ORIGINAL，表示采用原始图片尺寸
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        // 图片加载优先级（IMMEDIATE：立刻加载；HIGH：优先加载；NORMAL：正常；LOW：优先其它）
                        .priority(Priority.HIGH)
                        // 图片解码格式
                        .format(DecodeFormat.PREFER_RGB_565);
            }
        }
        return requestBuilder.apply(requestOptions);
    }

    /**
     * Same as applyOptions without placeholders, error drawables or the high-priority settings.
     * With null options only the global cross-fade setting is applied.
     */
    private RequestBuilder applyOptionsNoHolder(RequestBuilder requestBuilder, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        config = EasyDev.getInstance().imageConfig();
        if (options == null) {
            //全局配置
            if (config.isCrossFade()) {
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(600));
            }
        } else {
            if (options.isCrossFade()) {
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(600));
            }

            Transformation rounded = null;
            Transformation crop = null;
            Transformation blur = null;
            Transformation circleCrop = null;
            if (options.isCircle()) {
                //圆
                int width = options.getWidth();
                int height = options.getHeight();
                if (width > 0 && height != 0) {
                    crop = new CropTransformation(width, height);
                } else {
                    crop = new CropTransformation();
                }
            } else if (options.getRadius() > 0) {
                //圆角
                Transformation roundedCornersTransformation = new RoundedCornersTransformation(options.getRadius(), 0);
                rounded = roundedCornersTransformation;
            }
            if (options.getBlur() > 0) {
                blur = new jp.wasabeef.glide.transformations.BlurTransformation(options.getBlur());
            }
            if (options.isCircleCrop()) {
                circleCrop = new CropCircleTransformation();
            }
            MultiTransformation multi = combineTransformations(crop, rounded, blur, circleCrop);
            if (multi != null) {
                requestOptions.transform(multi);
            }
        }
        return requestBuilder.apply(requestOptions);
    }

    // <editor-fold defaultstate="collapsed" desc="内存缓存 | 磁盘缓存 清除">
    @Override
    public void clearMemoryCache() {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        // Glide's memory clear must run on the main thread, so calls from other threads are posted
        // to the main looper and run later, not before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        } else {
            // 如果你想在主线程中清除，那么 Glide 提供了一个下面的方法
            // 子线程调用 clearMemory() 会抛异常 java.lang.IllegalArgumentException: You must call this from the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearMemory();
                }
            });
        }
    }

    @Override
    public void clearDiskCache() {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        // The reverse of clearMemoryCache: on the main thread the disk clear runs on a new thread
        // and returns at once, while on a worker thread it blocks until done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // clearDiskCache() 必须在后台线程调用
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }
    // </editor-fold>


    @Override
    public void loadRes(int resId, ImageView img) {
        if (isViewUnusable(img)) {
            return;
        }
        // Uses the view's own context, so Glide ties the request to that Activity or Fragment
        // lifecycle.
        applyOptions(Glide.with(img.getContext()).load(resId), null)
                .into(img);
    }

    @Override
    public void loadRes(int resId, ImageView img, ImageOptions options) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptions(Glide.with(img.getContext()).load(resId), options)
                .into(img);
    }

    @Override
    public void loadNet(String url, ImageView img) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptions(Glide.with(img.getContext()).load(url), null)
                .into(img);
    }

    @Override
    public void loadNet(Context context, String url, ImageView img) {
        // Only the given context is checked; the view is not passed through isViewUnusable, and
        // the request follows the given context's lifecycle.
        if (context == null) {
            return;
        }
        applyOptions(Glide.with(context).load(url), null)
                .into(img);
    }

    @Override
    public void loadNet(String url, ImageView img, ImageOptions options) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptions(Glide.with(img.getContext()).load(url), options)
                .into(img);
    }

    @Override
    public void loadNet(Context context, String url, ImageView img, ImageOptions options) {
        if (context == null) {
            return;
        }
        applyOptions(Glide.with(context).load(url), options)
                .into(img);
    }

    @Override
    public void preLoad(String url) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        // Fetches and caches the image without a target, so a later load of the same url can be
        // served from cache.
        Glide.with(context).load(url).preload();
    }

    @Override
    public void loadFile(File file, ImageView img) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptions(Glide.with(img.getContext()).load(file), null)
                .into(img);
    }

    @Override
    public void loadFile(File file, ImageView img, ImageOptions options) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptions(Glide.with(img.getContext()).load(file), options)
                .into(img);
    }

    @Override
    public void loadAsset(String path, ImageView img) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptions(Glide.with(img.getContext()).load("file:///android_asset/" + path), null)
                .into(img);
    }

    @Override
    public void loadAsset(String path, ImageView img, ImageOptions options) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptions(Glide.with(img.getContext()).load("file:///android_asset/" + path), options)
                .into(img);
    }

    @Override
    public void loadResNoHolder(int resId, ImageView img) {
        if (isViewUnusable(img)) {
            return;
        }
        applyOptionsNoHolder(Glide.with(img.getContext()).load(resId), null)
                .into(img);
    }

    @Override
    public void loadGifRes(int resId, ImageView img) {
        if (isViewUnusable(img)) {
            return;
        }
        // asGif decodes the resource as an animated GIF, so a non-GIF resource fails and shows no
        // holder, because applyOptionsNoHolder sets none.
        applyOptionsNoHolder(Glide.with(img.getContext()).asGif().load(resId), null)
                .into(img);
    }

    @Override
    public void downLoadImage(Context context, String url, File file, ImageListener<File> listener) {
        // The pool is created lazily; cached threads are reused between downloads.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File sourceFile = null;
                    // submit().get() blocks this worker thread until Glide has the file in its
                    // disk cache, then returns that cached file, which is copied to the caller's
                    // file.
                    sourceFile = Glide.with(context)
                            .asFile()
                            .load(url)
                            .submit()
                            .get();
                    // When the copy returns false, onFail is called so the listener always gets an
                    // answer.
                    if (FileUtils.copyFile(sourceFile, file)) {
                        if (listener != null) {
                            // Both listener callbacks run on the executor's worker thread, not the
                            // main thread.
                            listener.onSuccess(file);
                        }
                    } else if (listener != null) {
                        listener.onFail(new Exception("copy to target file failed"));
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFail(e);
                    }
                }
            }
        });
    }

    @Override
    public void getBitmap(Context context, File file, ImageListener<Bitmap> listener) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        // Requests the full-size decoded bitmap. Results come only through the listener, because
        // the object returned by into() is not kept.
        Glide.with(context)
                .asBitmap()
                .load(file)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFail(e);
                        }
                        // Returning false lets Glide carry on with its normal failure handling
                        // after the listener is told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onSuccess(resource);
                        }
                        // Returning false means the listener does not consume the result, so Glide
                        // still delivers it to the target.
                        return false;
                    }
                })
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    @Override
    public void getBitmap(Context context, String url, ImageListener<Bitmap> listener) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFail(e);
                            return false;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onSuccess(resource);
                        }
                        return false;
                    }
                })
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * Blocks the calling thread until the bitmap is decoded at its original size. Any exception,
     * including a null context or a failed load, is logged and turned into a null return.
     */
    @Override
    public Bitmap getBitmapSync(Context context, String url) {
        Bitmap bitmap = null;
        try {
            RequestOptions requestOptions = new RequestOptions();
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .submit()
                    .get();
        } catch (Exception e) {
            Log.e(TAG, "getBitmapSync()->" + e.getMessage());
        }
        return bitmap;
    }
}
