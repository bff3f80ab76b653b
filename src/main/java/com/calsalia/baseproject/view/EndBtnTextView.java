/*
 * Shows HTML text cut to a set number of lines, with an end button when the text is longer than
 * that. Attributes are read first, or defaults are used, and then initViews inflates and styles
 * the layout. Each setContentText sets the text and, just before the next draw, compares the
 * laid-out line count with showLines. It then clamps the text and shows the button container, or
 * hides the container. Taps on the container go to the listener set by setEndBtnOnClickListener,
 * if there is one.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.utils.DensityUtil;

public class EndBtnTextView extends FrameLayout{
    private static final String TAG = "EndBtnTextView";
    public static final int    DEFAULT_SHOW_LINES = 2;
    public static final int    DEFAULT_CONTENT_COLOR = Color.parseColor("#232323");
    public static final int    DEFAULT_END_BTN_COLOR = Color.parseColor("#0087f9");
    public static final int    DEFAULT_BG_COLOR = Color.parseColor("#ffffff");
    public static final int    DEFAULT_GRADUAL_RES = R.drawable.bg_endbten_text_view_detail_btn;

    private TextView contentText;
    private TextView pointView;
    private TextView gradualView;
    private TextView endBtn;
    private LinearLayout container;
    /**
     * Line limit beyond which the text is clamped and the button shown; it comes from the
     * endBtnShowLines attribute and defaults to 2.
     */
    private int showLines = DEFAULT_SHOW_LINES;
    /**
     * Holds sp after loadAttributes; 0 means the layout's own size is kept. The same holds for
     * endBtnTextSize.
     */
    private int contentTextSize = 0;
    /**
     * Line-spacing multiplier. With the one-argument constructor it stays 0 and is not applied;
     * read from attributes it defaults to 1.
     */
    private float contentLineSpacing;
    private boolean contentBold = false;

    private int contentColor;
    private int endBtnColor;
    private int endBtnBgColor;
    private String endBtnText;
    private int endBtnTextSize = 0;
    private int gradualRes;

    private EndBtnOnClickListener clickListener;

    public EndBtnTextView(Context context) {
        super(context);
        // This constructor skips loadAttributes, so colours and the gradient resource are set to
        // the DEFAULT_ values here.
        contentColor = DEFAULT_CONTENT_COLOR;
        endBtnColor = DEFAULT_END_BTN_COLOR;
        endBtnBgColor = DEFAULT_BG_COLOR;
        gradualRes = DEFAULT_GRADUAL_RES;
        initViews();
    }

    public EndBtnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        initViews();
    }

    public EndBtnTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        initViews();
    }

    /**
     * 加载自定义属性
     */
    private void loadAttributes(AttributeSet attrs) {
        // Only the attributes are read, since the default style attribute and resource are both 0,
        // so unset values fall back to the defaults given below.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EndBtnTextView, 0, 0);
        try {
            //最大显示行数
            showLines = a.getInt(R.styleable.EndBtnTextView_endBtnShowLines, DEFAULT_SHOW_LINES);
            //内容文字颜色
            contentColor = a.getColor(R.styleable.EndBtnTextView_endBtnContentTxtColor, DEFAULT_CONTENT_COLOR);
            //内容字体大小
            contentTextSize = a.getDimensionPixelSize(R.styleable.EndBtnTextView_endBtnContentTxtSize, 0);
            //内容行距
            contentLineSpacing = a.getFloat(R.styleable.EndBtnTextView_endBtnContentLineSpace,1);
            //内容是否加粗
            contentBold = a.getBoolean(R.styleable.EndBtnTextView_endBtnContentIsBold, false);
            //按钮颜色
            endBtnColor = a.getColor(R.styleable.EndBtnTextView_endBtnColor,DEFAULT_END_BTN_COLOR);
            //按钮背景颜色
            endBtnBgColor = a.getColor(R.styleable.EndBtnTextView_endBtnBgColor,DEFAULT_BG_COLOR);
            //渐变资源
            gradualRes = a.getResourceId(R.styleable.EndBtnTextView_endBtnGradual,DEFAULT_GRADUAL_RES);
            //按钮字号
            endBtnTextSize = a.getDimensionPixelSize(R.styleable.EndBtnTextView_endBtnSize,0);
            //按钮文字
            endBtnText = a.getString(R.styleable.EndBtnTextView_endBtnTxt);

            // Dimensions come back in pixels, but TextView.setTextSize(float) takes sp, so both
            // sizes are converted here.
            contentTextSize = DensityUtil.px2sp(getContext(),contentTextSize);
            endBtnTextSize = DensityUtil.px2sp(getContext(),endBtnTextSize);

            // An unset or empty button text gets this default label.
            if(TextUtils.isEmpty(endBtnText)){
                endBtnText = "详情 >";
            }
        } finally {
            // The TypedArray must be returned even if a read throws, which is why this sits in the
            // finally block.
            a.recycle();
        }
    }

    /**
     * View 初始化
     */
    private void initViews() {
        // Inflating with this view as root attaches the layout's children to this FrameLayout, so
        // the lookups below search that tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_end_btn_text_view, this);
        contentText = view.findViewById(R.id.endBtn_contentText);
        pointView = view.findViewById(R.id.endBtn_point);
        gradualView = view.findViewById(R.id.endBtn_gradual);
        endBtn = view.findViewById(R.id.endBtn);
        container = view.findViewById(R.id.endBtn_container);
        contentText.setTextColor(contentColor);
        if(contentTextSize>0){
            contentText.setTextSize(contentTextSize);
        }
        if(contentLineSpacing > 0){
            contentText.setLineSpacing(0,contentLineSpacing);
        }
        if (contentBold){
            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        endBtn.setTextColor(endBtnColor);
        endBtn.setBackgroundColor(endBtnBgColor);
        // The dot view gets the same background colour as the button.
        pointView.setBackgroundColor(endBtnBgColor);
        gradualView.setBackgroundResource(gradualRes);
        if(endBtnTextSize>0){
            endBtn.setTextSize(endBtnTextSize);
        }
        // Without attributes (the one-argument constructor) the layout's label stays.
        if(endBtnText != null){
            endBtn.setText(endBtnText);
        }
        // Upper bound before any content is measured; setContentText lowers it to showLines when
        // the text is longer.
        contentText.setMaxLines(10);
        // The whole container takes the tap; when no listener is set, the tap does nothing.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    /**
     * 设置内容
     */
    public void setContentText(String content) {
        // The content is parsed as HTML, so tags such as <b> show as styling rather than as text.
        contentText.setText(Html.fromHtml(content));
        ViewTreeObserver observe = contentText.getViewTreeObserver();
        // The line count is only known after layout, so the check runs before drawing. The
        // listener removes itself after its first run.
        // Returning true lets the draw go ahead.
        observe.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: with showLines at 2, a five-line text is cut to 2 lines and the button
                // is shown; a two-line text hides the container.
                if (contentText.getLineCount() > showLines) {
                    contentText.setMaxLines(showLines);
                    container.setVisibility(View.VISIBLE);
                } else {
                    container.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    public void setEndBtnOnClickListener(EndBtnOnClickListener listener) {
        this.clickListener = listener;
    }

    public interface EndBtnOnClickListener {
        void onClick();
    }

    /**
     * 设置内容
     */
    public void setContentText(String title,int titleColor,String contentHtml) {
        // Without a title nothing changes: the text, the line limit and the button keep their
        // previous state.
        if(TextUtils.isEmpty(title)){
            return;
        }
        if(TextUtils.isEmpty(contentHtml)){
            contentHtml = "";
        }
        Spanned content = Html.fromHtml(contentHtml);
        // Builds the prefix 【title】 followed by a tab; for the title "News" that is 7 characters.
        StringBuffer  tempTitle = new StringBuffer().append("【").append(title).append("】\t");
        // The colour covers the brackets and the title but not the tab: for "News" the length is
        // 6, so indices 0 to 5 are coloured.
        int  length = title.length() + 2;

        SpannableString msp = new SpannableString(tempTitle.toString());
        msp.setSpan(new ForegroundColorSpan(titleColor), 0, length ,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The title prefix comes first, then the parsed HTML content with its own spans.
        builder.append(msp).append(content);

        contentText.setText(builder);
        ViewTreeObserver observe = contentText.getViewTreeObserver();
        // Runs the same clamp-and-toggle check as the one-argument setContentText.
        observe.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                if (contentText.getLineCount() > showLines) {
                    contentText.setMaxLines(showLines);
                    container.setVisibility(View.VISIBLE);
                } else {
                    container.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

}
