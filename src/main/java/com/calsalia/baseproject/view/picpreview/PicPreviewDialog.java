/*
 * Shows a list of image URLs as a full-screen, swipeable ViewPager2 gallery inside a dialog, with
 * a "current / total" counter, optional per-page descriptions and a save button. initView builds
 * the views and adapter; when the adapter reports its first loaded image, animateIn runs once and
 * grows the page container from the rectangle of the tapped thumbnail to the full screen. Closing,
 * by item click or back key, runs animateOut, which shrinks the container back to the current
 * page's thumbnail rectangle and dismisses after the same duration. Saving downloads the current
 * URL into app storage and then inserts it into the system image gallery.
 */
package com.calsalia.baseproject.view.picpreview;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.base.BaseService;
import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.easydev.http.support.body.ProgressInfo;
import com.calsalia.easydev.http.support.observer.DownloadObserver;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.other.LogUtil;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.calsalia.easydev.EasyDev;

import okhttp3.ResponseBody;

import com.calsalia.baseproject.utils.DensityUtil;

public class PicPreviewDialog extends Dialog {

    private View contentView;

    // 图片集合
    private List<String> urls;
    // 图片所对应的View集合
    private List<ImageView> imageViews;
    /**
     * One entry per element of imageViews, in the same order, with keys "left", "top", "width" and
     * "height"; it stays null when no views were given, which is how animateOut knows to skip the
     * shrink animation.
     */
    private List<Map<String, Integer>> itemRects;
    // 描述
    private List<String> descriptions;

    private CustomPreviewAdapter adapter;
    private ViewPager2 viewPager;
    // 当前展示第几张
    private Integer currentIndex = 0;

    private Context context;

    private TextView descriptionView;
    private TextView currentIndexView;
    private TextView totalView;

    private Integer screenWidth;
    private Integer screenHeight;

    private RelativeLayout previewLayout;
    private RelativeLayout pageLayout;
    /**
     * Shared by the four size-update methods; it is only assigned in animateIn, past the null
     * check on imageViews, and animateOut only starts its size animators when itemRects exists, so
     * it is set whenever they run.
     */
    private RelativeLayout.LayoutParams pageLayoutParams;

    /**
     * Set at the start of animateIn so later image loads do not restart the entry animation.
     */
    private Boolean loaded = false;
    // 动画时长
    private int animDuration = 300;

    private View previewBg;

    public PicPreviewDialog(@NonNull Context context, List<String> urls) {
        super(context, R.style.PicPreviewDialogTheme);
        this.context = context;
        this.urls = urls;
        initView();
    }

    public PicPreviewDialog(@NonNull Context context, List<String> urls, List<ImageView> imageViews) {
        super(context, R.style.PicPreviewDialogTheme);
        this.context = context;
        this.urls = urls;
        this.imageViews = imageViews;
        initView();
    }

    /**
     * 当前页
     */
    public PicPreviewDialog setCurrentIndex(Integer currentIndex) {
        this.currentIndex = currentIndex;
        viewPager.setCurrentItem(currentIndex, false);
        return this;
    }

    /**
     * Read by animateIn and onPageSelected by page index, so the list needs an entry for every
     * URL.
     */
    public PicPreviewDialog setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
        return this;
    }

    // 偏移
    private int offsetTop;

    /**
     * Guards against starting a second download while one is running; cleared in every result and
     * error callback.
     */
    private boolean saving = false;

    /**
     * 保存文件
     */
    private void saveImage(String url) {
        if (saving) {
            ToastUtils.show("正在保存中...");
            return;
        }
        // The observer is created on the first save and reused for every later one.
        if (downloadObserver == null) {
            downloadObserver = new DownloadObserver(url) {
                @Override
                public void onError(long writeLength, HttpThrowable throwable) {
                    saving = false;
                    LogUtil.log("pdfUrl 下载失败:" + throwable.getMessage());
                    ToastUtils.show("保存失败");
                }

                @Override
                public void onResult(boolean isOk, String filePath) {
                    saving = false;
                    if (isOk) {
                        LogUtil.log("pdfUrl 下载成功：" + filePath);
                        try {
                            // Failure to open the downloaded file is reported as a failed save
                            // rather than thrown.
                            MediaStore.Images.Media.insertImage(
                                    PicPreviewDialog.this.getContext().getContentResolver(),
                                    filePath,
                                    String.valueOf(System.currentTimeMillis()), "");
                            ToastUtils.show("保存成功，已插入相册");
                        } catch (FileNotFoundException e) {
                            LogUtil.log("pdfUrl 下载失败");
                            ToastUtils.show("保存失败");
                        }
                    } else {
                        LogUtil.log("pdfUrl 下载失败");
                        ToastUtils.show("保存失败");
                    }
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {

                }
            };
        }
        Observable<ResponseBody> observable = EasyDev.httpManager().getService(BaseService.class).downloadFile(url);
        String dirPath = getContext().getFilesDir().getAbsolutePath() + File.separator + "acme_pic";
        File dir = new File(dirPath);
        // mkdirs creates any missing parents; its result is not checked, so a directory that
        // cannot be created shows up later as a download error.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dirPath + File.separator + System.currentTimeMillis() + ".jpg";
        saving = true;
        ToastUtils.show("开始保存");
        EasyDev.httpManager().downloadRequest(new File(path), observable, downloadObserver, null);
    }

    DownloadObserver downloadObserver;
    /**
     * 入场动画
     */
    private void animateIn() {
        loaded = true;
        if (urls == null && urls == null) {
            return;
        }
        // Without descriptions the text view is hidden for the whole session.
        if (descriptions == null) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(descriptions.get(currentIndex));
        }
        // 没有动画所需要的信息，直接跳过动画
        if (imageViews == null) {
            return;
        }
        itemRects = new ArrayList<>();
        offsetTop = (int) getContext().getResources().getDimension(R.dimen.dp_36);
        int[] location = new int[2];
        for (ImageView imageView: imageViews) {
            // The same two-element array is reused; each rectangle copies the values out before
            // the next call overwrites them.
            imageView.getLocationInWindow(location);
            int left = location[0];
            int top = location[1] - offsetTop;
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            Map<String, Integer> itemRect = new HashMap<>();
            itemRect.put("left", left);
            itemRect.put("top", top);
            itemRect.put("width", width);
            itemRect.put("height", height);
            itemRects.add(itemRect);
        }

        Map<String, Integer> itemRect = itemRects.get(currentIndex);
        int left = itemRect.get("left");
        int top = itemRect.get("top");
        int width = itemRect.get("width");
        int height = itemRect.get("height");
        int sw = screenWidth;
        int sh = screenHeight;
        pageLayout.setTranslationX(left);
        pageLayout.setTranslationY(top);
        pageLayoutParams = (RelativeLayout.LayoutParams) pageLayout.getLayoutParams();
        pageLayoutParams.width = width;
        pageLayoutParams.height = height;
        pageLayout.setLayoutParams(pageLayoutParams);
        // 居中缩放前的缩放比例（缩放）
        float viewPagerScale;
        // The pager is pre-scaled so the image inside the thumbnail-sized container matches the
        // thumbnail. Example with a 300x200 thumbnail on a 1080x1920 screen: 1.5 >= 0.5625, so the
        // first branch gives 1920*300/1080 = 533 in integer division, then 1 + (533 - 200) / 200 =
        // 2.665.
        if (width / (float) height >= sw / (float) sh) {
            viewPagerScale = 1 + (sh * width / sw - height) / (float) height;
        } else {
            viewPagerScale = 1 + (sw * height / sh - width) / (float) width;
        }

        viewPager.setScaleY(viewPagerScale);
        viewPager.setScaleX(viewPagerScale);

        // 放大预览图
        ValueAnimator pageLayoutWidthAnim = ValueAnimator.ofInt(width, screenWidth);
        pageLayoutWidthAnim.addUpdateListener(animation -> {
            updatePageWidth(animation);
        });
        pageLayoutWidthAnim.setDuration(animDuration).start();

        // 放大预览图
        ValueAnimator pageLayoutHeightAnim = ValueAnimator.ofInt(height, screenHeight);
        pageLayoutHeightAnim.addUpdateListener(animation -> {
            updatePageHeight(animation);
        });
        pageLayoutHeightAnim.setDuration(animDuration).start();

        // 移动预览图
        pageLayout.animate().translationX(0).translationY(0).setDuration(animDuration).start();
        // 缩放预览图
        viewPager.animate().scaleX(1).scaleY(1).setDuration(animDuration).start();

        // 描述显示和隐藏
        descriptionView.setAlpha(0);
        descriptionView.animate().alpha(1).setDuration(animDuration).start();

        // previewBg is only looked up here, so animateOut can only use it once animateIn has
        // reached this point; the itemRects check there holds that.
        previewBg = contentView.findViewById(R.id.preview_bg);
        previewBg.setAlpha(0);
        previewBg.animate().alpha(1).setDuration(animDuration).start();
    }

    /**
     * 出场动画
     */
    private void animateOut() {
        // The size check keeps currentIndex from overrunning itemRects when more URLs than
        // thumbnails were passed and the user swiped past the last thumbnail.
        if (itemRects != null && currentIndex < itemRects.size()) {
            adapter.prepareClose();
            Map<String, Integer> itemRect = itemRects.get(currentIndex);
            int left = itemRect.get("left");
            int top = itemRect.get("top");
            int width = itemRect.get("width");
            int height = itemRect.get("height");
            int sw = screenWidth;
            int sh = screenHeight;
            // 居中缩放前的缩放比例（还原）
            float viewPagerScale;
            // Same scale formula as in animateIn, so the pager ends at exactly the scale the entry
            // animation started from.
            if (width / (float) height >= sw / (float) sh) {
                viewPagerScale = 1 + (sh * width / sw - height) / (float) height;
            } else {
                viewPagerScale = 1 + (sw * height / sh - width) / (float) width;
            }

            // 预览图所显示的控件size复原
            ValueAnimator pageLayoutWidthAnim = ValueAnimator.ofInt(screenWidth, width);
            pageLayoutWidthAnim.addUpdateListener(animation -> {
                updatePageWidthOut(animation);
            });
            pageLayoutWidthAnim.setDuration(animDuration).start();

            // 缩小预览图
            ValueAnimator pageLayoutHeightAnim = ValueAnimator.ofInt(screenHeight, height);
            pageLayoutHeightAnim.addUpdateListener(animation -> {
                updatePageHeightOut(animation);
            });
            pageLayoutHeightAnim.setDuration(animDuration).start();
            // translation 平移
            pageLayout.animate().translationX(left).translationY(top).setDuration(animDuration).start();
            // 配置viewPage
            viewPager.animate().scaleX(viewPagerScale).scaleY(viewPagerScale).setDuration(animDuration).start();

            descriptionView.animate().alpha(0).setDuration(animDuration).start();
            // 背景渐出
            previewBg.animate().alpha(0).setDuration(animDuration).start();
        }
        // A Handler created here uses the calling thread's Looper, which is the UI thread for key
        // and click callbacks.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                PicPreviewDialog.this.dismiss();
            }
        }, animDuration);
    }

    /**
     * Called from both constructors before any setter, so setCurrentIndex and setDescriptions can
     * rely on viewPager and the text views existing. urls must be non-null here because its size
     * is read for the total.
     */
    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_custom_preview, null);
        setContentView(contentView);
        offsetTop = (int) getContext().getResources().getDimension(R.dimen.dp_36);
        screenWidth = DensityUtil.getScreenWidth(context.getApplicationContext());
        screenHeight = DensityUtil.getScreenHeight(context.getApplicationContext());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Replaces the transparent drawable just set with the dialog's color resource.
        getWindow().setBackgroundDrawableResource(R.color.pic_preview_dialog);
        // Back is still handled, through handleKey, so closing always goes through the exit
        // animation.
        setCancelable(false);
        setOnKeyListener((dialogInterface, keyCode, event) -> handleKey(dialogInterface, keyCode, event));
        previewLayout = contentView.findViewById(R.id.preview_layout);
        pageLayout = contentView.findViewById(R.id.preview_view_page_layout);
        viewPager = contentView.findViewById(R.id.preview_view_page);
        // 监听viewPager滑动
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                currentIndexView.setText(String.valueOf(currentIndex + 1));
                if (descriptions != null) {
                    descriptionView.setText(descriptions.get(currentIndex));
                }
            }
        });
        // Item click closes, long click is not consumed, and the first image load triggers the
        // entry animation.
        adapter = new CustomPreviewAdapter(urls)
                .setOnItemClickListener(view -> onCloseClick(view))
                .setOnItemLongClickListener(view -> onImageLongClick(view))
                .setOnImageLoadListener((position, bitmap) -> onImageLoaded(position, bitmap));
        viewPager.setAdapter(adapter);

        descriptionView = contentView.findViewById(R.id.preview_description);
        currentIndexView = contentView.findViewById(R.id.preview_current_index);
        totalView = contentView.findViewById(R.id.preview_total);

        currentIndexView.setText(String.valueOf(currentIndex + 1));
        totalView.setText(String.valueOf(urls.size()));

        TextView saveBtn = findViewById(R.id.preview_save_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urls != null) {
                    if (currentIndex < urls.size()) {
                        String str = urls.get(currentIndex);
                        if (!TextUtils.isEmpty(str)) {
                            saveImage(str);
                        }
                    }
                }
            }
        });
    }

    private void updatePageWidthOut(ValueAnimator animation) {
        pageLayoutParams.width = (int) animation.getAnimatedValue();
        pageLayout.setLayoutParams(pageLayoutParams);
    }

    private void updatePageHeightOut(ValueAnimator animation) {
        pageLayoutParams.height = (int) animation.getAnimatedValue();
        pageLayout.setLayoutParams(pageLayoutParams);
    }

    /**
     * Consumes both the down and up events of the back key so the dialog never sees them, but
     * starts the exit only on ACTION_UP so one press runs animateOut once; other keys pass
     * through.
     */
    private boolean handleKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                animateOut();
            }
            return true;
        }
        return false;
    }

    private void onCloseClick(View view) {
        animateOut();
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    private static boolean onImageLongClick(View view) {
        return false;
    }

    /**
     * Waiting for a loaded image means the entry animation starts once the first loaded image is
     * ready to show; position and bitmap are not used.
     */
    private void onImageLoaded(int position, Bitmap bitmap) {
        if (!loaded) {
            animateIn();
        }
    }

    private void updatePageWidth(ValueAnimator animation) {
        pageLayoutParams.width = (int) animation.getAnimatedValue();
        pageLayout.setLayoutParams(pageLayoutParams);
    }

    private void updatePageHeight(ValueAnimator animation) {
        pageLayoutParams.height = (int) animation.getAnimatedValue();
        pageLayout.setLayoutParams(pageLayoutParams);
    }

}
