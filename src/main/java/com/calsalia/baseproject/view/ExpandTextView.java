/*
 * Shows text clipped to a set number of lines, with a button beneath it that switches between the
 * clipped and the full text. Attributes are read into fields first, and the inflated layout's two
 * TextViews are then styled from them, so constructors must call readAttributes before initViews.
 * Each setText call queues a one-shot pre-draw check. Once the new text is laid out, that check
 * shows the button only when the text runs past showLines, and it applies the state held in
 * expanded. Clicks flip that state and report it to the listener.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.utils.DensityUtil;

public class ExpandTextView extends LinearLayout {

    public static final int DEFAULT_SHOW_LINES = 3;
    public static final int DEFAULT_TXT_COLOR = Color.parseColor("#929292");
    public static final int DEFAULT_EXPAND_BTN_COLOR = Color.parseColor("#0087f9");
    private TextView contentText;
    private TextView expandButton;
    private int showLines;
    private int txtColor;
    private int txtSize = 0;
    private int expandBtnSize = 0;
    private int expandBtnColor;
    private int spare = 0;
    private boolean expanded;
    private ExpandStatusListener statusListener;

    /**
     * With null attrs every value falls back to its default. Sizes default to 0 px and are then
     * passed through DensityUtil.px2sp, because TextView.setTextSize(float) treats its argument as
     * sp.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = a.getInt(R.styleable.ExpandTextView_showLines, DEFAULT_SHOW_LINES);
            txtColor = a.getColor(R.styleable.ExpandTextView_txtColor, DEFAULT_TXT_COLOR);
            txtSize = a.getDimensionPixelSize(R.styleable.ExpandTextView_txtSize, 0);
            expandBtnColor = a.getColor(R.styleable.ExpandTextView_expandBtnColor, DEFAULT_EXPAND_BTN_COLOR);
            expandBtnSize = a.getDimensionPixelSize(R.styleable.ExpandTextView_expandBtnSize, 0);

            txtSize = DensityUtil.px2sp(getContext(), txtSize);
            expandBtnSize = DensityUtil.px2sp(getContext(), expandBtnSize);
        } finally {   //TypedArray 类属于昂贵资源，必须调用 recycle()
            a.recycle();
        }
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);

        contentText = findViewById(R.id.contentText);
        // A value of 0 or less skips setting the limit here, just as the size checks below skip a
        // size of 0 or less.
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }
        contentText.setTextColor(txtColor);
        if (txtSize > 0) {
            contentText.setTextSize(txtSize);
        }

        expandButton = findViewById(R.id.textPlus);
        expandButton.setTextColor(expandBtnColor);
        if (expandBtnSize > 0) {
            expandButton.setTextSize(expandBtnSize);
        }
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides the direction, not the expanded field. "展开" means the
                // text is clipped, so it is opened to unlimited lines. Any other label clips it
                // back to showLines. In both cases expanded is updated before the listener hears
                // the new state.
                if ("展开".equals(expandButton.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);
                    expandButton.setText("展开");
                    setExpand(false);
                }

                if (statusListener != null) {
                    statusListener.statusChange(isExpanded());
                }


            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 将整个控件上的触摸事件转交给展开按钮处理。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this layout without being consumed are handed to the button, so a tap
        // on the text area can trigger the same toggle as a tap on the button.
        return expandButton.dispatchTouchEvent(event);
    }

    /**
     * Only stores the flag, and nothing changes on screen until the next setText check reads it.
     * Calling it before setText therefore chooses whether new text opens expanded or clipped.
     */
    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public void setExpandStatusListener(ExpandStatusListener statusListener) {
        this.statusListener = statusListener;
    }


    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    /**
     * No attributes are given here, so showLines and both colors take their defaults and both
     * sizes stay 0.
     */
    public ExpandTextView(Context context) {
        super(context);
        readAttributes(null);
        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute initialization
        readAttributes(attrs);

        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute initialization
        readAttributes(attrs);

        initViews();
    }

    public void setText(final String str) {
        // Registered before the text is set, so it sees the layout built for the new text. It
        // removes itself on first run and returns true to let that draw proceed. Example: with
        // showLines 3, text wrapping to 5 lines gives 5 > 3, so the button shows with the label
        // chosen by expanded, while 3 lines hides it.
        contentText.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        contentText.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        if (contentText.getLineCount() > showLines) {
                            if (expanded) {
                                contentText.setMaxLines(Integer.MAX_VALUE);
                                expandButton.setText("收起");
                            } else {
                                contentText.setMaxLines(showLines);
                                expandButton.setText("展开");
                            }
                            expandButton.setVisibility(VISIBLE);
                        } else {
                            expandButton.setVisibility(GONE);
                        }
                        return true;
                    }
                });
        // Parsed as HTML, so tags in str are rendered rather than shown as text.
        contentText.setText(Html.fromHtml(str));
    }

    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * Same check as the String overload, but the text is set as given, with no HTML parsing.
     */
    public void setText(CharSequence charString) {
        contentText.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        contentText.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        if (contentText.getLineCount() > showLines) {
                            if (expanded) {
                                contentText.setMaxLines(Integer.MAX_VALUE);
                                expandButton.setText("收起");
                            } else {
                                contentText.setMaxLines(showLines);
                                expandButton.setText("展开");
                            }
                            expandButton.setVisibility(VISIBLE);
                        } else {
                            expandButton.setVisibility(GONE);
                        }
                        return true;
                    }
                });
        contentText.setText(charString);
    }
}
