/*
 * Shows a large light-grey word centred in the view for about one second, then a plain white
 * surface. setBgText measures the text with the paint built in initPaint, stores it, requests a
 * redraw and posts a task that empties it after 1000 ms. onDraw chooses between two states: with
 * text and measured bounds it draws the word centred, otherwise it clears the canvas and fills it
 * white.
 */
package com.calsalia.baseproject.view.paletteview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calsalia.baseproject.utils.DensityUtil;

public class BgTextView extends View {
    private static final String TAG = "BgTextView";
    // 画笔
    private Paint textPaint;
    // 文字
    private String bgText;
    // 文字字号
    private int textSize;
    // 文字边框
    private Rect textBounds;
    // 清理画布画笔
    private Paint clearPaint;

    public BgTextView(Context context) {
        super(context);
        initPaint();
    }

    public BgTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BgTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    // 画笔初始化
    private void initPaint() {
        // 文字字号
        textSize = DensityUtil.dp2px(getContext(), 320.0F);

        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes the x given to drawText the middle of the text, so getWidth()/2
        // centres it horizontally.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#e9e9e9"));

        // 清除画笔
        clearPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // textBounds is measured from the baseline, so subtracting the average of top and bottom
        // from half the height centres the glyphs vertically; with height 1000, top -600 and
        // bottom 20 the baseline is 500 + 290 = 790.
        if(!TextUtils.isEmpty(bgText) && textBounds != null){
            // 绘制文字
            canvas.drawText(bgText, getWidth()/2, getHeight()/2 - (textBounds.top + textBounds.bottom)/2, textPaint);
        }else{
            // 清除画布
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // CLEAR wipes the canvas to transparent; the paint is then set back to SRC and the
            // view is filled white, so the empty state is opaque white.
            canvas.drawPaint(clearPaint);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            canvas.drawColor(Color.WHITE);
        }
    }

    /**
     * 设置文字
     *
     * @param bgText 文字
     */
    public void setBgText(String bgText) {
        // Null or empty text is ignored and leaves any current word in place.
        if(!TextUtils.isEmpty(bgText)){
            // 正中央绘制文字
            textBounds = new Rect();
            this.bgText = bgText;
            // Measured once here and reused by every onDraw while this word is shown.
            textPaint.getTextBounds(bgText, 0, bgText.length(), textBounds);

            // 刷新绘制
            postInvalidate();

            // 1秒后清除文字
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty bgText sends onDraw to the white-fill branch.
                    BgTextView.this.bgText = "";
                    postInvalidate();
                }
            }, 1000L);
        }
    }
}
