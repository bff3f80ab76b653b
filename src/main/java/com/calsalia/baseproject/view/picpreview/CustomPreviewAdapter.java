/*
 * RecyclerView adapter whose pages are full-size ImageViews, zoomed by changing the view's own
 * scale and translation. Each holder feeds a ScaleGestureDetector and a GestureDetector from one
 * touch listener. Pinch and double tap change the scale through setZoom, drags pan through moveBy
 * only while zoomed, and taps and long presses go to the adapter's listeners. Binding resets the
 * zoom, starts an async bitmap load and tags the holder with its url, so a late result for a
 * recycled holder is dropped. Every created holder is kept, so prepareClose can reset them all.
 */
package com.calsalia.baseproject.view.picpreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalia.easydev.EasyDev;
import com.calsalia.easydev.image.support.ImageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览 ViewPager2 的适配器: 每页一张可缩放的图片(双指缩放、双击放大/还原、放大后拖动),
 * 单击、长按交给外部监听, 图片加载完成后回调 (位置, bitmap)。
 */
public class CustomPreviewAdapter extends RecyclerView.Adapter<CustomPreviewAdapter.PreviewHolder> {

    /**
     * Zoom is clamped to 1..MAX_SCALE, so pinching never shrinks the image below its fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final List<String> urls;
    /**
     * Every holder ever created, with none removed, so prepareClose also reaches pages that are
     * off screen or cached.
     */
    private final List<PreviewHolder> holders = new ArrayList<>();
    private View.OnClickListener onItemClickListener;
    private View.OnLongClickListener onItemLongClickListener;
    private OnImageLoadListener onImageLoadListener;

    public interface OnImageLoadListener {
        void onImageLoad(int position, Bitmap bitmap);
    }

    public CustomPreviewAdapter(List<String> urls) {
        this.urls = urls;
    }

    /**
     * The setters return this so they can be chained.
     */
    public CustomPreviewAdapter setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public CustomPreviewAdapter setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.onItemLongClickListener = listener;
        return this;
    }

    public CustomPreviewAdapter setOnImageLoadListener(OnImageLoadListener listener) {
        this.onImageLoadListener = listener;
        return this;
    }

    /**
     * 关闭前把所有页还原为原始大小, 出场动画按未缩放的图片计算
     */
    public void prepareClose() {
        for (PreviewHolder holder : holders) {
            holder.resetZoom();
        }
    }

    @NonNull
    @Override
    public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PreviewHolder holder = new PreviewHolder(imageView);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewHolder holder, int position) {
        // A recycled holder may still be zoomed, or still show the image from its previous page.
        holder.resetZoom();
        holder.imageView.setImageDrawable(null);
        String url = urls.get(position);
        // Checked in the load callback; e.g. a holder bound to url A and rebound to B before A
        // loads has url B, so A's bitmap is discarded.
        holder.url = url;
        Context context = holder.imageView.getContext();
        EasyDev.imageManager().getBitmap(context, url, new ImageListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // 已被复用到其他页时不再设置
                if (!url.equals(holder.url)) {
                    return;
                }
                holder.imageView.setImageBitmap(bitmap);
                if (onImageLoadListener != null) {
                    // Reports the position captured at bind time.
                    onImageLoadListener.onImageLoad(position, bitmap);
                }
            }

            // On failure the page stays blank, because its drawable was cleared before the load
            // started.
            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.size();
    }

    class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        String url;
        /**
         * Current zoom, where 1 means unzoomed; it also decides whether drags pan and whether the
         * parent may intercept touches.
         */
        private float scale = 1f;
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;

        PreviewHolder(ImageView view) {
            super(view);
            imageView = view;
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The detector's factor is relative to the previous scale event, so it
                    // multiplies the current scale; e.g. 2 × 1.5 gives 3, and a further 1.5 gives
                    // 4.5, clamped to 4.
                    setZoom(scale * detector.getScaleFactor());
                    return true;
                }
            });
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                // Returning true on down is needed for GestureDetector to deliver the later
                // scroll, tap and double-tap callbacks.
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                // Uses the confirmed single tap, so the first tap of a double tap does not fire a
                // click.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(imageView);
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Double tap toggles: any zoom above 1, pinch zoom included, resets; otherwise
                    // it jumps to DOUBLE_TAP_SCALE.
                    if (scale > 1f) {
                        resetZoom();
                    } else {
                        setZoom(DOUBLE_TAP_SCALE);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onLongClick(imageView);
                    }
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // No panning at fitted size.
                    if (scale <= 1f) {
                        return false;
                    }
                    // distanceX and distanceY are the last position minus the current one, so they
                    // are negated to move the image with the finger.
                    moveBy(-distanceX, -distanceY);
                    return true;
                }
            });
            imageView.setOnTouchListener((v, event) -> {
                // The scale detector runs first, so scale is already updated when the gesture
                // detector and the intercept check below read it.
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                // 放大时由图片自己处理拖动, 不让 ViewPager2 翻页
                if (v.getParent() != null) {
                    // Recomputed on every event: the parent may intercept only while unzoomed and
                    // single-finger, so a two-finger pinch at 1x is not taken for a page swipe.
                    v.getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
                }
                // Consuming every event keeps the rest of the gesture coming to this view.
                return true;
            });
        }

        void setZoom(float newScale) {
            // Clamps the value, then applies it to both axes, so the image scales evenly about the
            // view's pivot.
            scale = Math.max(1f, Math.min(newScale, MAX_SCALE));
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
            // A zero move re-clamps the existing translation to the new scale's limits, so zooming
            // out pulls the image back into bounds.
            moveBy(0, 0);
        }

        /**
         * 放大后的图片只能在自身放大出的范围内移动
         */
        void moveBy(float dx, float dy) {
            // Scaling about the center pushes each edge out by size*(scale-1)/2; e.g. a 1000 px
            // wide view at scale 2 may shift at most 500 px either way, and at scale 1 not at all.
            float maxX = imageView.getWidth() * (scale - 1f) / 2f;
            float maxY = imageView.getHeight() * (scale - 1f) / 2f;
            imageView.setTranslationX(Math.max(-maxX, Math.min(imageView.getTranslationX() + dx, maxX)));
            imageView.setTranslationY(Math.max(-maxY, Math.min(imageView.getTranslationY() + dy, maxY)));
        }

        void resetZoom() {
            scale = 1f;
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            imageView.setTranslationX(0f);
            imageView.setTranslationY(0f);
        }
    }
}
