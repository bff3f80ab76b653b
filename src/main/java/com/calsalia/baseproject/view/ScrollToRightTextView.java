/*
 * Holds a single TextView in a LinearLayout and, when the text is wider than the view, slides it
 * left until the end of the text comes into sight. The constructors read the colour and size
 * attributes, then create the TextView. setText resets the TextView to full width with no offset
 * and waits for the next layout pass. That pass compares the measured text width with the view
 * width. If the text is wider, it widens the TextView to the text width and, after 600 ms,
 * animates translationX to minus the overflow over 2000 ms.
 */
package com.calsalia.baseproject.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsalia.baseproject.R;
import com.calsalia.easydev.other.LogUtil;

public class ScrollToRightTextView extends LinearLayout {
    public static final int defaultTextColor = Color.parseColor("#de000000");
    /**
     * Static and overwritten with the dp_16 size each time an instance reads its attributes.
     */
    public static int defaultTextSize = 0;
    private int textSize = 0, textColor;
    private TextView textView;

    public ScrollToRightTextView(Context context) {
        super(context);
        // This constructor has no attributes, so initAttrs applies the default color and size.
        initAttrs(context, null);
    }

    public ScrollToRightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ScrollToRightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        defaultTextSize = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.ScrollToRightTextView, 0, 0);
        try {
            // Each value falls back to its default when the attribute is absent.
            textColor = typedArray.getColor(R.styleable.ScrollToRightTextView_scrollToRightTextColor, defaultTextColor);
            textSize = typedArray.getDimensionPixelSize(R.styleable.ScrollToRightTextView_scrollToRightTextSize, defaultTextSize);
        } finally {
            typedArray.recycle();
        }

        initView();
    }

    private void initView() {
        textView = new TextView(getContext());
        textView.setTextColor(textColor);
        // Pixel units, because getDimensionPixelSize has already converted the size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // MATCH_PARENT makes the TextView's width equal the container's, which the overflow check
        // relies on.
        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        addView(textView);
    }

    public void setText(String text) {
        // Null or empty text is ignored, and the text already shown stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (textView == null) {
            return;
        }
        try {
            LinearLayout.LayoutParams resetParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Undoes any widening and offset from an earlier long text, so the new text is
            // measured against the container width.
            resetParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(resetParams);
            textView.setTranslationX(0);
            final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    LogUtil.debug("TextView has been drawn");
                    Paint paint = textView.getPaint();
                    // Measures with the TextView's own size, so the width matches what it will
                    // draw.
                    paint.setTextSize(textView.getTextSize());
                    int txtWidth = (int) paint.measureText(text); // 文本宽度

                    LogUtil.debug("txtWidth->" + txtWidth);

                    textView.setText(text);
                    int textViewWidth = textView.getWidth(); // 显示容器宽度
                    LogUtil.debug("textViewWidth->" + textViewWidth);
                    if (txtWidth > textViewWidth) { // 文本宽度>显示容器宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        params.width = txtWidth; // 重新设置的文本显示容器宽度，保证文本显示容器宽度>文本宽度
                        textView.setLayoutParams(params);
                        // A 500 px text in a 300 px view is widened to 500 and slid to -200, which
                        // brings the end of the text to the container's right edge.
                        final float moveX = txtWidth - textViewWidth;
                        LogUtil.debug("moveX->" + moveX);
                        // The Handler binds to the looper of the thread running the layout
                        // callback, which is the UI thread, so the animation starts there.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", 0, -moveX);
                                animator.setDuration(2000);
                                animator.start();
                            }
                        }, 600);
                    }
                    // Removed after its first call, so the check runs once for each setText.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            textView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            textView.requestLayout();

        } catch (Exception e) {
            // On any failure the text is just shown, with no scrolling.
            textView.setText(text);
        }
    }
}
