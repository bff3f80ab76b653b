/*
 * Shows a list of image URLs in a full-screen dialog that holds a ViewPager2. When thumbnail
 * ImageViews are given, the dialog grows the pager out of the current thumbnail's on-screen bounds
 * and shrinks it back on close; otherwise it only fades in and out. The adapter reports each
 * loaded bitmap through cacheBitmap, which stores it by page index and starts the open animation
 * once. currentIndex is shared by the page callback, the cache check and both animations, so they
 * all refer to the page that is showing. The dialog is built in the constructor, so
 * setCurrentPosition and setDescriptions can be chained before show.
 */
package com.calsalia.baseproject.view.picpreview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.calsalia.baseproject.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.calsalia.baseproject.utils.DensityUtil;

public class PicPreview {
    Activity activity; // 上下文
    List<ImageView> imageViews; // 图片对应的 ImageView
    AlertDialog dialog; // dialog
    View rootView; // 根视图
    RelativeLayout previewLayout; // 展示图片的根布局
    ViewPager2 viewPager; // 展示图片的 ViewPager
    RelativeLayout viewPageLayout; // ViewPager 的容器
    CustomPreviewAdapter adapter; // ViewPager 的适配器
    TextView descriptionView; // 文本描述容器
    View backgroundView; // 背景

    List<String> imageUrls; // 图片地址列表
    List<String> descriptions; // 文本描述列表
    /**
     * Filled only by the open animation's thumbnail path, one map per ImageView in list order;
     * dismissWithAnimation treats null as "fade only".
     */
    List<Map<String, Integer>> imageLocations; // 图片在屏幕中的位置信息
    /**
     * Written by setCurrentPosition and by the page-change callback; read as the key into
     * bitmapCache, imageLocations and descriptions.
     */
    Integer currentIndex = 0; // 当前展示的图片索引
    Integer screenWidth; // 屏幕宽度
    Integer screenHeight; // 屏幕高度
    /**
     * Keyed by page index and filled from the adapter's load callback, so an entry exists only for
     * pages whose image has finished loading.
     */
    Map<Integer, Bitmap> bitmapCache = new HashMap<>(); // 对图片进行缓存，用来获取图片的宽高
    Boolean opened = false; // 打开动画是否已执行

    /**
     * Taken from viewPageLayout only in the thumbnail path of showWithAnimation; the four update
     * methods mutate this same object on every animation frame.
     */
    RelativeLayout.LayoutParams layoutParams; // 图片容器的宽高

    int animDuration = 300; // 动画时长

    /**
     * 构造方法
     *
     * @param activity 上下文
     * @param urls     图片地址列表
     */
    public PicPreview(Activity activity, List<String> urls) {
        this(activity, urls, null);
    }

    /**
     * 构造方法
     *
     * @param activity       上下文
     * @param urls           图片地址列表
     * @param imageViewsList 图片对应的 ImageView 列表
     */
    public PicPreview(Activity activity, List<String> urls, List<ImageView> imageViewsList) {
        this.activity = activity;
        imageUrls = urls;
        imageViews = imageViewsList;
        createDialog();
    }

    /**
     * 设置图片描述
     *
     * @param contents 文字描述列表
     * @return PicPreview
     */
    public PicPreview setDescriptions(List<String> contents) {
        descriptions = contents;
        return this;
    }

    /**
     * 设置当前展示的图片索引
     *
     * @param position 索引
     * @return PicPreview
     */
    public PicPreview setCurrentPosition(Integer position) {
        // Call before show when using thumbnails: cacheBitmap only opens when the loaded index
        // equals currentIndex, so this choice decides which thumbnail the animation grows from.
        currentIndex = position;
        viewPager.setCurrentItem(position, false);
        return this;
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * 创建dialog,初始化数据
     */
    private void createDialog() {
        // 获取屏幕宽高
        screenWidth = DensityUtil.getScreenWidth(activity);
        screenHeight = DensityUtil.getScreenHeight(activity);

        // 创建 dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogFullscreen);
        rootView = View.inflate(activity, R.layout.activity_custom_preview, null);
        builder.setView(rootView);
        dialog = builder.create();

        // 设置 dialog 窗口宽高，背景颜色
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置布局显示的背景透明，不设置的话 ，dialog 的四个角是白色的
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.color.pic_preview_dialog);
        // 设置点击空白处不关闭 dialog
        dialog.setCancelable(false);
        // 监听按键事件
        dialog.setOnKeyListener((DialogInterface di, int keyCode, KeyEvent event) -> onBackKey(di, keyCode, event));

        // 展示图片的根布局
        previewLayout = rootView.findViewById(R.id.preview_layout);
        // Content starts invisible and is only revealed by showWithAnimation, so it stays hidden
        // until at least one image has loaded.
        previewLayout.setAlpha(0);

        // ViewPager 的容器
        viewPageLayout = rootView.findViewById(R.id.preview_view_page_layout);

        // viewPager 用于展示图片
        viewPager = rootView.findViewById(R.id.preview_view_page);
        // 页面切换监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeping the index in sync lets a later dismiss shrink back to the thumbnail of
                // the page now showing, not the one that was opened.
                currentIndex = position;
                if (descriptions != null) {
                    descriptionView.setText(descriptions.get(currentIndex));
                }

            }
        });
        // 设置 viewPager 适配器
        adapter = new CustomPreviewAdapter(imageUrls)
                .setOnItemClickListener(view -> onPreviewClick(view)) // 单击监听
                .setOnItemLongClickListener(v ->
                        // 长按监听
                        onPreviewLongClick(v))
                .setOnImageLoadListener(this::cacheBitmap);
        viewPager.setAdapter(adapter);

        // 文本容器
        descriptionView = rootView.findViewById(R.id.preview_description);
    }

    /**
     * 关闭图片时：更新图片容器宽度
     *
     * @param animation 宽度动画
     */
    private void updateWidthOnClose(ValueAnimator animation) {
        // Runs once per frame of the close width animator; reassigning the params makes the
        // container lay out at the new width.
        layoutParams.width = (Integer) (animation.getAnimatedValue());
        viewPageLayout.setLayoutParams(layoutParams);
    }

    /**
     * 关闭图片时：更新图片容器高度
     *
     * @param animation 高度动画
     */
    private void updateHeightOnClose(ValueAnimator animation) {
        layoutParams.height = (Integer) (animation.getAnimatedValue());
        viewPageLayout.setLayoutParams(layoutParams);
    }

    /**
     * 返回按钮监听，点击时，执行关闭动画
     *
     * @param di      dialog
     * @param keyCode 按键码
     * @param event   按键事件
     * @return boolean
     */
    private boolean onBackKey(DialogInterface di, int keyCode, KeyEvent event) {
        // Both DOWN and UP of Back are consumed, but the close runs only on UP, so one press
        // starts one dismiss; returning false for other keys leaves them to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissWithAnimation();
            }
            return true;
        }
        return false;
    }

    /**
     * 单击监听，点击时，执行关闭动画
     *
     * @param view view
     */
    private void onPreviewClick(View view) {
        dismissWithAnimation();
    }

    /**
     * 长按监听
     *
     * @param view view
     */
    private static boolean onPreviewLongClick(View view) {
        return false;
    }

    /**
     * 对预览的图片进行缓存，若尚未执行打开动画，则执行打开动画
     *
     * @param index  索引
     * @param bitmap 图片
     */
    private void cacheBitmap(int index, Bitmap bitmap) {
        // Called by the adapter when a page's image loads, possibly for pages other than the
        // current one; every bitmap is kept for the later close animation.
        bitmapCache.put(index, bitmap);
        // 打开动画只执行一次
        if (!opened && (imageViews == null || index == currentIndex)) {
            // The open animation starts only once a bitmap has arrived (with image views, the
            // current page's), because the scale below needs its real width and height.
            showWithAnimation();
        }
    }

    /**
     * 打开图片时：更新图片容器宽度
     *
     * @param animation 宽度动画
     */
    private void updateWidthOnOpen(ValueAnimator animation) {
        // Runs once per frame of the open width animator; reassigning the params makes the
        // container lay out at the new width.
        layoutParams.width = (Integer) (animation.getAnimatedValue());
        viewPageLayout.setLayoutParams(layoutParams);
    }

    /**
     * 打开图片时：更新图片容器高度
     *
     * @param animation 高度动画
     */
    private void updateHeightOnOpen(ValueAnimator animation) {
        layoutParams.height = (Integer) (animation.getAnimatedValue());
        viewPageLayout.setLayoutParams(layoutParams);
    }

    /**
     * 打开时，执行动画，铺满屏幕
     */
    private void showWithAnimation() {
        // 标识该动画只执行一次
        opened = true;
        // 未传图片地址列表时，直接返回
        if (imageUrls == null && imageUrls == null) {
            return;
        }
        // 将文本内容设置到文本框中，无内容时，隐藏文本框
        if (descriptions == null) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(descriptions.get(currentIndex));
        }

        // 没有传入 ImageView 列表，只渐显内容
        if (imageViews == null) {
            // Without thumbnails, imageLocations stays null and backgroundView unset, which routes
            // a later dismiss to the plain fade.
            previewLayout.animate().alpha(1).setDuration(animDuration).start();
            return;
        }

        // 获取所有 imageView 的位置信息，即左上角距离屏幕左/上边缘的距离和图片的宽高
        imageLocations = new ArrayList<>();
        // One array is reused for every view; its values are boxed into each map at once, so the
        // reuse does not leak between entries.
        int[] location = new int[2];
        for (ImageView imageView : imageViews) {
            // Window coordinates of the thumbnail's top-left corner. The list is indexed by page
            // index, so ImageView i must correspond to URL i.
            imageView.getLocationInWindow(location);
            Map<String, Integer> imageLocation = new HashMap<>();
            imageLocation.put("left", location[0]);
            imageLocation.put("top", location[1]);
            imageLocation.put("width", imageView.getWidth());
            imageLocation.put("height", imageView.getHeight());
            imageLocations.add(imageLocation);
        }

        // 开始执行动画
        Map<String, Integer> imageLocation = imageLocations.get(currentIndex);
        int left = imageLocation.get("left");
        int top = imageLocation.get("top");
        int width = imageLocation.get("width");
        int height = imageLocation.get("height");

        // This holds a bitmap because the open animation starts only once the current page's
        // bitmap has loaded.
        Bitmap bitmap = bitmapCache.get(currentIndex);
        // The real image size is needed so the starting scale can match the aspect ratio of the
        // picture rather than that of the thumbnail.
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        // 先让预览布局立即可见
        previewLayout.animate().alpha(1).setDuration(1L).start();

        // 设置 ViewPager 的容器的初始位置和宽高
        viewPageLayout.setTranslationX(left);
        viewPageLayout.setTranslationY(top);
        layoutParams = (RelativeLayout.LayoutParams) viewPageLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        viewPageLayout.setLayoutParams(layoutParams);

        // 计算 viewPager 放大时的初始缩放比例
        float scale;
        // The scale is the quotient of the two aspect ratios and is never below 1. Example:
        // thumbnail 200x100 and bitmap 400x400 give 2 >= 1, so scale = 1 + (400*200/400 - 100)/100
        // = 1 + (200-100)/100 = 2. The product is divided as integers before the float division.
        if ((float) width / height >= (float) bw / (float) bh) {
            scale = 1 + (float) (bh * width / bw - height) / (float) height;
        } else {
            scale = 1 + (float) (bw * height / bh - width) / (float) width;
        }
        viewPager.setScaleY(scale);
        viewPager.setScaleX(scale);

        // 开始动画
        // 宽度
        ValueAnimator widthAnimator = ValueAnimator.ofInt(width, screenWidth);
        widthAnimator.addUpdateListener(this::updateWidthOnOpen);
        widthAnimator.setDuration(animDuration).start();

        // 高度
        ValueAnimator heightAnimator = ValueAnimator.ofInt(height, screenHeight);
        heightAnimator.addUpdateListener(this::updateHeightOnOpen);
        heightAnimator.setDuration(animDuration).start();

        // 处理缩放前的坐标
        viewPageLayout.animate().translationX(0).translationY(0).setDuration(animDuration).start();
        viewPager.animate().scaleX(1).scaleY(1).setDuration(animDuration).start();

        // 文字描述
        descriptionView.setAlpha(0);
        descriptionView.animate().alpha(1).setDuration(animDuration).start();

        // 背景
        backgroundView = rootView.findViewById(R.id.preview_bg);
        backgroundView.setAlpha(0);
        backgroundView.animate().alpha(1).setDuration(animDuration).start();
    }

    /**
     * 关闭动画
     */
    private void dismissWithAnimation() {

        // 没有 ImageView 位置信息或当前图片尚未加载时，只渐隐内容
        if (imageLocations == null || bitmapCache.get(currentIndex) == null) {
            previewLayout.animate().alpha(0).setDuration(animDuration).start();
        } else {
            // 开始执行动画
            // 先重置适配器
            adapter.prepareClose();

            // 当前图片对应的坐标
            Map<String, Integer> imageLocation = imageLocations.get(currentIndex);
            int left = imageLocation.get("left");
            int top = imageLocation.get("top");
            int width = imageLocation.get("width");
            int height = imageLocation.get("height");

            // 当前图片真实的宽高
            Bitmap bitmap = bitmapCache.get(currentIndex);
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();

            // 计算 viewPager 缩小时的目标缩放比例
            float scale;
            // Same formula as the open animation, so the pager ends at the scale it started from
            // and matches the thumbnail again.
            if ((float) width / height >= (float) bw / (float) bh) {
                scale = 1 + (float) (bh * width / bw - height) / (float) height;
            } else {
                scale = 1 + (float) (bw * height / bh - width) / (float) width;
            }

            // 宽度
            ValueAnimator widthAnimator = ValueAnimator.ofInt(screenWidth, width);
            widthAnimator.addUpdateListener(this::updateWidthOnClose);
            widthAnimator.setDuration(animDuration).start();

            // 高度
            ValueAnimator heightAnimator = ValueAnimator.ofInt(screenHeight, height);
            heightAnimator.addUpdateListener(this::updateHeightOnClose);
            heightAnimator.setDuration(animDuration).start();

            // 处理缩放前的坐标
            viewPageLayout.animate().translationX(left).translationY(top).setDuration(animDuration).start();
            viewPager.animate().scaleX(scale).scaleY(scale).setDuration(animDuration).start();
            // 文字描述
            descriptionView.animate().alpha(0).setDuration(animDuration).start();
            // 背景
            backgroundView.animate().alpha(0).setDuration(animDuration).start();
        }

        // 当动画执行完成时，关闭 dialog
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, animDuration);
    }
}
