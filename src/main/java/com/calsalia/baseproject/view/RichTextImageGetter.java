/*
 * Supplies images to Html parsing. getDrawable returns an empty LevelListDrawable at once and asks
 * the image manager for the bitmap, then fills that same drawable when the bitmap arrives. A
 * loaded image is sized to the screen width minus the padding given to the constructor. The
 * optional callback is notified after each successful load.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.TextUtils;

import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.easydev.image.support.ImageListener;
import com.calsalia.easydev.other.LogUtil;

import com.calsalia.easydev.EasyDev;

public class RichTextImageGetter implements Html.ImageGetter {

    private Context context;
    private RichTextImgLoadCallback callback;
    private int imageWidth;


    public RichTextImageGetter(Context context, int paddingSum, RichTextImgLoadCallback callback) {

        this.context = context;
        this.callback = callback;

        // Computed once at construction, so later screen-size changes do not affect it.
        this.imageWidth = DensityUtil.getScreenWidth(context) - paddingSum;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The same drawable is returned now and updated in onSuccess; until then it has no levels
        // and zero bounds.
        final LevelListDrawable levelListDrawable = new LevelListDrawable();
        // A null or empty source gets the empty drawable and starts no load.
        if (TextUtils.isEmpty(source)) {
            return levelListDrawable;
        }
        LogUtil.i("RichEditText", "ImageGetter picSource->" + source);
        EasyDev.imageManager().getBitmap(context, source, new ImageListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                LogUtil.i("RichEditText", "ImageGetter onSuccess()->" + source);
                final BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // Level 1 maps to the bitmap, and setLevel(1) below selects it.
                levelListDrawable.addLevel(1, 1, drawable);

                // Scale the image to the available width, keeping its aspect ratio
                final float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                LogUtil.log("scale:" + scale);
                // For an 800×400 bitmap and an imageWidth of 1000, scale is 0.5 and the height is
                // 500; the cast truncates.
                final int imgHeight = (int) (scale * imageWidth);
                final int imgWidth = imageWidth;
                LogUtil.log("imgWidth:" + imgWidth);
                LogUtil.log("imgHeight:" + imgHeight);

                // Bounds go on the container, which is the drawable the Html span holds.
                levelListDrawable.setBounds(0, 0, imgWidth, imgHeight);
                levelListDrawable.setLevel(1);
                if (callback != null) {
                    callback.onRichTextImgLoadSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                LogUtil.i("RichEditText", "ImageGetter onFail()->" + e.getMessage());
                LogUtil.log("getBitmap fail:" + e.getMessage());
            }
        });
        return levelListDrawable;
    }

    /**
     * Called after each successful image load, with no arguments.
     */
    public interface RichTextImgLoadCallback {
        void onRichTextImgLoadSuccess();
    }
}
