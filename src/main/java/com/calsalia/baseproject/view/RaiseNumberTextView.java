/*
 * Animates a TextView's number from a start value to an end value, both given as decimal strings.
 * setNumberString checks that both strings parse and that the end is not below the start. If they
 * pass, a ValueAnimator driven by BigDecimalEvaluator produces intermediate BigDecimal values,
 * which are formatted and wrapped in the prefix and postfix on each frame. Otherwise the end
 * string is shown as it is. The same check picks integer or one-decimal formatting, and the
 * duration is read when the animation starts, so setters should run before setNumberString.
 */
package com.calsalia.baseproject.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class RaiseNumberTextView extends AppCompatTextView {

    private String startNumber = "0";
    private String endNumber;
    private long duration = 2000L;
    private String prefix = "";
    private String postfix = "";
    private boolean isInt = false;

    public RaiseNumberTextView(Context context) {
        super(context);
    }

    public RaiseNumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiseNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Also sets isInt as a side effect: true only when both strings parse as BigInteger,
     * overriding any value from setIsInt. Returns false when either string is not a decimal number
     * or the end is less than the start; equal values pass.
     */
    private boolean isRangeValid(String start, String end) {
        try {
            new BigInteger(start);
            new BigInteger(end);
            this.isInt = true;
        } catch (Exception e) {
            this.isInt = false;
            e.printStackTrace();
        }

        try {
            final BigDecimal startDecimal = new BigDecimal(start);
            final BigDecimal endDecimal = new BigDecimal(end);
            if (endDecimal.compareTo(startDecimal) < 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private String formatNumber(BigDecimal bigDecimal) {
        // Both patterns group by four digits, the count after the last comma: the integer 1234567
        // shows "123,4567", and 12345.67 shows "1,2345.7" with one fraction digit rounded
        // half-even.
        String formatterPattern = this.isInt ? "#,####" : "#,###0.0";
        final DecimalFormat formatter = new DecimalFormat(formatterPattern);
        return formatter.format(bigDecimal);
    }

    /**
     * Builds a new animator on each call. The duration is read here, while the listener reads
     * prefix and postfix again on every frame.
     */
    private void startAnimation() {
        final BigDecimalEvaluator bigDecimalEvaluator = new BigDecimalEvaluator();
        // Both endpoints are parsed again; isRangeValid has already confirmed that they parse.
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(bigDecimalEvaluator, new BigDecimal(startNumber), new BigDecimal(endNumber));
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal currentValue = (BigDecimal) animation.getAnimatedValue();
                setText(prefix + formatNumber(currentValue) + postfix);

            }
        });
        valueAnimator.start();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIsInt(boolean isInt) {
        this.isInt = isInt;
    }

    /**
     * Animates from zero to the given number.
     */
    public void setNumberString(String number) {
        setNumberString("0", number);
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix;
    }

    public void setPrefixString(String prefix) {
        this.prefix = prefix;
    }

    public void setNumberString(String start, String number) {
        startNumber = start;
        endNumber = number;
        // Invalid or descending input is shown at once, without animation.
        if (!isRangeValid(start, number)) {
            setText(prefix + number + postfix);
        } else {
            startAnimation();
        }
    }

    /**
     * Linear interpolation in BigDecimal: start + (end − start) × fraction. With start 0, end 200
     * and fraction 0.25 it returns 50.00. The fraction has already been eased by the animator's
     * interpolator.
     */
    static class BigDecimalEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {

            final BigDecimal startBigDecimal = (BigDecimal) startValue;
            BigDecimal endBigDecimal = (BigDecimal) endValue;
            final BigDecimal resBigDecimalTemp = endBigDecimal.subtract(startBigDecimal);
            // Converting through the float's string form keeps a short decimal such as 0.25
            // instead of the float's full binary expansion.
            final BigDecimal multiply = resBigDecimalTemp.multiply(new BigDecimal(fraction + ""));
            return multiply.add(startBigDecimal);

        }
    }

}
