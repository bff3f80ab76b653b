/*
 * Singleton entry point that opens PicPreviewDialog from an Activity, either for a list of URLs
 * starting at a given index or for a single URL. The "WithViews" and "From" variants also pass the
 * source ImageViews so the dialog can animate from their on-screen positions; null or empty input
 * returns without showing anything.
 */
package com.calsalia.baseproject.view.picpreview;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * App图片预览
 */
public class PicPreviewManager {

    private static volatile PicPreviewManager instance;

    private PicPreviewManager() {
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance across threads.
     */
    public static PicPreviewManager getInstance() {
        if (instance == null) {
            synchronized (PicPreviewManager.class) {
                if (instance == null) {
                    instance = new PicPreviewManager();
                }
            }
        }
        return instance;
    }

    public void showPreview(Activity activity, int index, ArrayList<String> res) {
        if (res == null) {
            return;
        }
        if (res.size() == 0) {
            return;
        }
        new PicPreviewDialog(activity, res).setCurrentIndex(index).show();
    }

    /**
     * views should line up index-for-index with res, since the dialog reads the thumbnail
     * rectangle at the current page index.
     */
    public void showPreviewWithViews(Activity activity, int index, ArrayList<String> res, List<ImageView> views) {
        if (res == null) {
            return;
        }
        if (res.size() == 0) {
            return;
        }
        new PicPreviewDialog(activity, res, views).setCurrentIndex(index).show();
    }

    public void showImage(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ArrayList<String> res = new ArrayList<>();
        res.add(url);
        new PicPreviewDialog(activity, res).show();
    }

    /**
     * A null imageView passes null views, so the dialog opens with no entry animation and closes
     * after a plain delay.
     */
    public void showImageFrom(Activity activity, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ArrayList<String> res = new ArrayList<>();
        res.add(url);
        ArrayList<ImageView> views = null;
        if (imageView != null) {
            views = new ArrayList<>();
            views.add(imageView);
        }
        new PicPreviewDialog(activity, res, views).show();
    }
}
