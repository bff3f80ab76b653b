/*
 * Exposes Glide's global-instance access, cache-directory lookup, test-only setup and teardown,
 * and request-manager creation as static calls. The with* methods differ only in which Android
 * owner they pass to Glide.with, which ties the requests' lifetime to that activity, fragment,
 * view or context. None of them keeps state of its own; each delegates to Glide's global instance.
 */
package com.calsalia.easydev.image.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static wrappers over Glide's entry points; the with* methods cast to the generated
 * GlideRequests type.
 */
public final class GlideHelper {
    private GlideHelper() {
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        // Glide.get builds the global instance on first use, and that build runs the app module's
        // configuration.
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns null when the context has no cache directory to place the photo cache in.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the global instance from the given builder instead of Glide's defaults.
        Glide.init(context, builder);
    }

    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initGlideInstance(Glide glide) {
        Glide.init(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void isGlideInitialized() {
        Glide.isInitialized();
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDownGlide() {
        // After teardown, the next Glide.get builds a fresh instance.
        Glide.tearDown();
    }

    @Deprecated
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * The cast succeeds only when Glide's request manager is a GlideRequests; otherwise a
     * ClassCastException is thrown at this call.
     */
    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withSupportActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
