/*
 * A RequestOptions subtype. Its static factories each return a fresh options object carrying one
 * setting, and its overrides re-declare Glide's fluent setters to return GlideRequestOptions, so
 * chained calls keep this type. Six commonly used single-setting presets are built lazily into
 * static fields and auto-cloned, so they can be handed out repeatedly while later chained changes
 * land on copies. Every override delegates to RequestOptions and casts the result.
 */
package com.calsalia.easydev.image.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each preset field stays null until its getter first runs; after that, later calls reuse the
     * same object.
     */
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions dontTransformOptions;
    private static GlideRequestOptions dontAnimateOptions;

    /**
     * Starts from Glide's default options; the with* factories chain one setting onto a fresh
     * instance.
     */
    public GlideRequestOptions() {
    }

    /**
     * Unlike the get* presets, this builds a new object on every call, so the caller may keep
     * changing it in place.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        return (new GlideRequestOptions()).error(errorDrawable);
    }


    /**
     * The first call builds fitCenter options and caches them, and later calls return that object.
     * Because autoClone is on, getFitCenterOptions().override(100) returns a modified copy, and
     * the cached preset still holds only fitCenter.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new GlideRequestOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }


    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return (new GlideRequestOptions()).format(format);
    }


    /**
     * Selects the video frame to decode, given as a time in microseconds; the declared range
     * excludes negative values.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withFrame(@IntRange(from = 0L) long value) {
        return (new GlideRequestOptions()).frame(value);
    }


    /**
     * Uses the same lazy caching as getFitCenterOptions, for options that turn off transition
     * animations.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = (new GlideRequestOptions()).dontAnimate().autoClone();
        }

        return dontAnimateOptions;
    }


    /**
     * A cached preset that clears any transformation, so the image loads without cropping or
     * fitting.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getDontTransformOptions() {
        if (dontTransformOptions == null) {
            dontTransformOptions = (new GlideRequestOptions()).dontTransform().autoClone();
        }

        return dontTransformOptions;
    }

    /**
     * T ties the value's type to the option's type, so a mismatched value fails to compile.
     */
    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        return (new GlideRequestOptions()).set(option, value);
    }

    /**
     * One number is used for both sides: withOverrideSize(200) requests a 200 x 200 image instead
     * of the target's measured size.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int size) {
        return (new GlideRequestOptions()).override(size);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideDimensions(int width, int height) {
        return (new GlideRequestOptions()).override(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderRes(@DrawableRes int resId) {
        return (new GlideRequestOptions()).placeholder(resId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return (new GlideRequestOptions()).placeholder(drawable);
    }

    /**
     * This is a required transform: a load whose resource type has no matching transformation
     * fails rather than skipping it. The optional* variants skip instead.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        return (new GlideRequestOptions()).transform(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull Priority value) {
        return (new GlideRequestOptions()).priority(value);
    }

    /**
     * A lazily cached centerCrop preset, which scales the image to fill the target and trims the
     * overflow.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getCenterCropOptions() {
        if (centerCropOptions == null) {
            centerCropOptions = (new GlideRequestOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions getCenterInsideOptions() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new GlideRequestOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull Key signature) {
        return (new GlideRequestOptions()).signature(signature);
    }

    /**
     * A lazily cached preset that crops the image to a circle.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getCircleCropOptions() {
        if (circleCropOptions == null) {
            circleCropOptions = (new GlideRequestOptions()).circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    /**
     * Scales the requested size: 0.5 on a 400 x 300 target loads 200 x 150. Glide rejects values
     * outside 0 to 1 with an IllegalArgumentException.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (new GlideRequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSkipMemoryCache(boolean skip) {
        return (new GlideRequestOptions()).skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeType(@NonNull Class<?> clazz) {
        return (new GlideRequestOptions()).decode(clazz);
    }


    /**
     * The timeout is in milliseconds and is read by loaders that use this option, such as Glide's
     * default HTTP loader.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0L) int value) {
        return (new GlideRequestOptions()).timeout(value);
    }


    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (new GlideRequestOptions()).diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (new GlideRequestOptions()).downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (new GlideRequestOptions()).encodeFormat(format);
    }

    /**
     * The quality, from 0 to 100, is used when Glide encodes bitmaps for the disk cache in the
     * chosen format.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withEncodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (new GlideRequestOptions()).encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorRes(@DrawableRes int resId) {
        return (new GlideRequestOptions()).error(resId);
    }

    /**
     * The fallback is shown when the model being loaded is null, which is separate from error, the
     * case of a failed load.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@DrawableRes int resId) {
        return (GlideRequestOptions) super.fallback(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    /**
     * Each cast in these overrides holds because Glide's setters return either this object or a
     * clone of it, and cloning keeps the runtime class GlideRequestOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions frame(@IntRange(from = 0L) long value) {
        return (GlideRequestOptions) super.frame(value);
    }

    /**
     * Freezes these options; changing a locked instance that is not auto-cloned afterwards throws
     * in Glide.
     */
    @Override
    @NonNull
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * With true, the request fails instead of fetching from the source when the data is in neither
     * cache.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Optional transforms apply only to resource types that have a matching transformation and are
     * skipped for all others.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Sets both width and height to size.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@DrawableRes int resId) {
        return (GlideRequestOptions) super.placeholder(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * Merges o into these options; settings present in o overwrite the ones held here.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

    /**
     * Locks the options and makes later setter calls act on a clone, which the static presets rely
     * on to stay unchanged.
     */
    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * Y links the option's type to the value's type, as in withOption.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * The key becomes part of the cache key, so changing it makes earlier cached entries miss.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Copies options and transformations into an unlocked instance without auto-clone, so the copy
     * can be edited in place.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * With true, the request neither reads nor writes the memory cache; the disk cache still
     * applies.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * Sets the resource class the load must decode to, for example Bitmap.class.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions decode(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    /**
     * The theme is used when resolving drawable resources such as placeholders and error images.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    /**
     * Keeps decoded bitmaps out of hardware-backed configuration, for example when their pixels
     * must be read back.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions timeout(@IntRange(from = 0L) int value) {
        return (GlideRequestOptions) super.timeout(value);
    }

    /**
     * Controls whether source data, the transformed resource, both or neither are written to and
     * read from the disk cache.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * With several transformations, Glide applies them in order as one combined transformation;
     * with exactly one, that transformation is used directly.
     */
    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    /**
     * Asks Glide to run animated resource decoding on its animation executor pool.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    /**
     * Lets source fetches run on an unbounded executor instead of the usual bounded source pool.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    /**
     * This is shown when the load fails; the fallback covers a null model instead.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@DrawableRes int resId) {
        return (GlideRequestOptions) super.error(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }
}
