/*
 * ViewPager that pages through a list of photo urls. It builds an ImageView for each page when the
 * pager asks for it and loads the image with Glide. showPhotoList copies the given photos into its
 * own list, installs a new adapter over that list and jumps to the start page. A tap on any page
 * goes to the current OnImageClickListener.
 */
package com.calsalia.baseproject.view.picpreview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calsalia.baseproject.view.picpreview.model.GalleryPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏图片浏览: 左右滑动翻页, 每页一张图片, 单击图片交给 OnImageClickListener
 */
public class GalleryView extends ViewPager {

    /**
     * The adapter reads this copy of the photos, which only showPhotoList refills.
     */
    private final List<GalleryPhoto> photoList = new ArrayList<>();
    private OnImageClickListener onImageClickListener;

    public interface OnImageClickListener {
        void onImageClick();
    }

    public GalleryView(@NonNull Context context) {
        super(context);
    }

    public GalleryView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    /**
     * 显示图片列表并翻到 position 页; 过渡用的 transitionImageView 在图库显示后隐藏
     */
    public void showPhotoList(int position, List<GalleryPhoto> photos, ImageView transitionImageView) {
        photoList.clear();
        photoList.addAll(photos);
        // A new adapter is set after the list changes, so the pager reads the new count.
        setAdapter(new GalleryAdapter());
        // Jumps straight to the page without the smooth-scroll animation.
        setCurrentItem(position, false);
        if (transitionImageView != null) {
            // The transition image is hidden as soon as the pages are set, without waiting for the
            // page image to load.
            transitionImageView.setVisibility(View.GONE);
        }
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by the ImageView that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        // Carries no position or view, so the listener only learns that some image
                        // was tapped.
                        onImageClickListener.onImageClick();
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading starts when each page is created, so the neighboring pages the pager builds
            // ahead of time load too.
            Glide.with(container.getContext()).load(photoList.get(position).getUrl()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
