/*
 * Pairs getSize and draw around one shared middle line, the point halfway between the text's
 * ascent and descent. getSize stretches the line's metrics to the icon height around that middle.
 * draw translates the canvas to the same spot, paints the drawable, and centers tagText on it when
 * tagText is present.
 */
package com.calsalia.baseproject.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字前的标签图标（VIP、连问、专业等），与所在行文字垂直居中；带文字时把文字以给定颜色画在图标正中，
 * 字号为单个字符宽度。图标大小取 drawable 的 bounds。
 */
public class TagImageSpan extends ImageSpan {

    private final String tagText;
    private final int textColor;
    private final int charWidth;

    public TagImageSpan(Drawable drawable) {
        this(drawable, null, 0, 0);
    }

    public TagImageSpan(Drawable drawable, String tagText, int textColor, int charWidth) {
        super(drawable);
        this.tagText = tagText;
        this.textColor = textColor;
        this.charWidth = charWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Example: ascent -28 and descent 8 give centerY -10, so a 24 px icon spans -22 to 2
            // around the baseline.
            int centerY = (fontMetrics.ascent + fontMetrics.descent) / 2;
            fm.ascent = centerY - rect.height() / 2;
            fm.top = fm.ascent;
            fm.descent = centerY + rect.height() / 2;
            fm.bottom = fm.descent;
        }
        // The width is bounds.right, which equals the icon width when the bounds start at 0, as
        // ResourceImageSpan sets them.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // y is the baseline, and the same center offset as in getSize puts the icon's top half its
        // height above the middle of the text.
        int transY = y + (fontMetrics.ascent + fontMetrics.descent) / 2 - rect.height() / 2;
        // save and restore keep the translation from carrying over into later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        if (tagText != null) {
            Paint textPaint = new Paint(paint);
            textPaint.setColor(textColor);
            textPaint.setTextSize(charWidth);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics tagMetrics = textPaint.getFontMetrics();
            float baseline = rect.height() / 2f - (tagMetrics.ascent + tagMetrics.descent) / 2f;
            canvas.drawText(tagText, rect.width() / 2f, baseline, textPaint);
        }
        canvas.restore();
    }
}
