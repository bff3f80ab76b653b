/*
 * Renders a price string as a horizontal row of TextViews that setText builds: an optional leading
 * minus or plus sign, an optional yuan sign, the integer part, and a two-digit fractional part
 * when a currency sign was in the input. The constructors read the colour, the main size, a
 * smaller "float" size and a bold flag from attributes. The float size is used for the currency
 * sign and the fraction. The bold flag affects those pieces and the integer. setTextColor and
 * setTxtSize store a new value and rebuild the row from the last stored text, so every style
 * change goes through setText.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsalia.baseproject.R;

import java.util.ArrayList;
import java.util.List;

public class PriceTextView extends LinearLayout {
    private static final String TAG = "PriceTextView";
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#929292");
    /**
     * Static, so every instance shares it; each construction reassigns it from the dp_16 dimension
     * before using it as the fallback size.
     */
    public static int DEFAULT_TEXT_SIZE = 0;

    private int mTextColor;
    private int mTextSize = 0;
    private int mFloatTextSize = 0;
    private boolean isBold = false;
    /**
     * Last non-empty text given to setText; the style setters rebuild the row from it.
     */
    private String mText = "";

    public PriceTextView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Called by every constructor. With a null AttributeSet, as from the one-argument constructor,
     * values come only from the theme or the defaults: grey colour, dp_16 for both sizes, not
     * bold.
     */
    private void readAttributes(Context context, AttributeSet attr) {
        DEFAULT_TEXT_SIZE = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attr, R.styleable.PriceTextView, 0, 0);
        try {
            mTextColor = a.getColor(R.styleable.PriceTextView_textColor, DEFAULT_TEXT_COLOR);
            mTextSize = a.getDimensionPixelSize(R.styleable.PriceTextView_textSize, DEFAULT_TEXT_SIZE);
            mFloatTextSize = a.getDimensionPixelSize(R.styleable.PriceTextView_floatTextSize, DEFAULT_TEXT_SIZE);
            isBold = a.getBoolean(R.styleable.PriceTextView_isBold, false);
        } finally {
            a.recycle();
        }

    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Parses the price and replaces all child views. A dollar or a yuan sign is stripped,
     * remembered and shown as a yuan sign. Every plus and minus anywhere in the text is removed
     * and shown once at the front, minus before plus. For "$12.5" the row is "￥" small, "12."
     * large, "50" small. For "-3" the parts are "3" and "00", the row is "-" then "3", and no
     * fraction view is added.
     */
    public void setText(final String text) {
        // Null or empty text clears the row but returns before mText is updated, so a later style
        // setter rebuilds the previous value.
        if (TextUtils.isEmpty(text)) {
            this.removeAllViews();
            return;
        }
        mText = text;
        String temp = text;
        boolean haveDollar = false;
        if (temp.contains("$") || temp.contains("￥")) {
            temp = temp.replace("$", "").replace("￥", "");
            haveDollar = true;
        }
        boolean havePlus = false;
        if (temp.contains("+")) {
            temp = temp.replace("+", "");
            havePlus = true;
        }
        boolean haveMinus = false;
        if (temp.contains("-")) {
            temp = temp.replace("-", "");
            haveMinus = true;
        }
        // The dot is escaped because split takes a regex, where a bare dot matches any character.
        String[] strs = temp.split("\\.");

        List<String> displayStrs = new ArrayList<>();

        if (strs.length < 0) {
            this.removeAllViews();
            return;
        }

        // With a currency sign the dot stays on the integer part, so "12.5" shows "12." before the
        // fraction view.
        if (haveDollar) {
            strs[0] = strs[0] + ".";
        }
        displayStrs.add(strs[0]);

        // With no fractional part, "00" is used so the fraction is always two digits.
        if (strs.length == 1) {
            displayStrs.add("00");
        }

        if (strs.length > 1) {
            // The fraction is padded or cut to two digits without rounding: "5" becomes "50",
            // "567" becomes "56".
            if (strs[1].length() == 1) {
                strs[1] = strs[1] + "0";
            }
            if (strs[1].length() > 2) {
                strs[1] = strs[1].substring(0, 2);
            }
            displayStrs.add(strs[1]);
        }

        // Clearing the old children here makes repeated calls replace the row rather than append
        // to it.
        this.removeAllViews();

        // Sign views use the main size, are never bold, and are centred vertically in the row.
        if (haveMinus) {
            TextView tempView = new TextView(getContext());
            tempView.setTextColor(mTextColor);
            tempView.setText("-");
            tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            this.addView(tempView, params);
        }

        if (havePlus) {
            TextView tempView = new TextView(getContext());
            tempView.setTextColor(mTextColor);
            tempView.setText("+");
            tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            this.addView(tempView, params);
        }

        // The currency sign uses the smaller float size and sets no gravity of its own.
        if (haveDollar) {
            TextView dollorView = new TextView(getContext());
            dollorView.setTextColor(mTextColor);
            if (isBold) {
                dollorView.setTypeface(null, Typeface.BOLD);
            }
            dollorView.setText("￥");
            dollorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFloatTextSize);
            this.addView(dollorView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The integer part is added on every non-empty call, in the main size.
        TextView integerView = new TextView(getContext());
        integerView.setTextColor(mTextColor);
        integerView.setText(displayStrs.get(0));
        integerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if (isBold) {
            integerView.setTypeface(null, Typeface.BOLD);
        }
        LayoutParams integerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        integerView.setLayoutParams(integerParams);
        this.addView(integerView);

        // The decimal part is only shown in the smaller size when a currency sign was present
        if (haveDollar && displayStrs.size() > 1) {
            TextView cnyView = new TextView(getContext());
            cnyView.setTextColor(mTextColor);
            if (isBold) {
                cnyView.setTypeface(null, Typeface.BOLD);
            }
            cnyView.setText(displayStrs.get(1));
            cnyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFloatTextSize);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.addView(cnyView, params);
        }
    }

    /**
     * Setters rebuild the whole row through setText, so the change shows at once.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        setText(mText);
    }

    /**
     * Changes only the main size; the currency sign and fraction keep the float size.
     */
    public void setTxtSize(int size) {
        mTextSize = size;
        setText(mText);
    }
}
