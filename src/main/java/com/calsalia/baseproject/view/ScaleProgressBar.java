/*
 * Draws a ring of tick marks with a 90° gap at the bottom, an animated progress arc, and centred
 * texts: the value with its tag, plus a hint above and a unit below when they are set. Attributes
 * are read once in the constructor, then paints are built from them. onSizeChanged derives the
 * centre, radius, arc bounds, text baselines, tick radii and arc shader from the view size, and
 * onDraw reads all of them. Progress is held as animFraction, where 1.0 means maxValue. setValue
 * animates it from its current value to value/maxValue, and each frame rewrites value and redraws.
 */
package com.calsalia.baseproject.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.calsalia.baseproject.R;

public class ScaleProgressBar extends View {

    /**
     * Square bounds for drawArc, filled in onSizeChanged: the circle of the computed radius plus
     * half the wider stroke on each side.
     */
    private RectF arcBounds;
    private final static String TAG = "ScaleProgressBar";
    private boolean antiAlias;
    private long animTime;
    /**
     * Solid arc colour, applied only when useGradient is false.
     */
    private int arcColors;
    private float arcWidth; // 画笔宽度
    private int bgArcColor;
    private float bgArcWidth; // 背景圆弧宽度
    private float mTextOffsetPercentInRadius;
    private int precision; // 精度，即小数点后位数
    private String valueFormat; // "%.特定位数f"
    private int valueColor;
    private float valueSize;
    private float value;
    private float maxValue; // 最大值
    private CharSequence hint; // 提示
    private int hintColor;
    private float hintSize;
    private CharSequence unit; // 单位
    private CharSequence unitTag = ""; // 单位标签
    private int unitColor;
    private float unitSize;
    private float sweepAngle; // 扫过角度
    private float startAngle; // 起始角度
    private TextPaint hintPaint, valuePaint, unitPaint;
    private Point center;
    private Paint arcPaint, bgArcPaint;
    private ValueAnimator animator;
    /**
     * Each frame of the arc is sweepAngle times this, and each new animation starts from its
     * current value.
     */
    private float animFraction; // 动画进度

    protected int spareA, spareB;
    private float radius; // 半径
    /**
     * Text baselines set in onSizeChanged; each is shifted by half its text height so the text
     * centres on its target y.
     */
    private float valueY;
    private float hintY;
    private float unitY;
    private Context context;

    private float dottedLineWidth;
    private int dottedLineCount = 100;// 刻度数量
    /**
     * Added to the half width of arcBounds to give innerRadius; it is read as a plain integer, so
     * it is in pixels with no dp conversion.
     */
    private int lineDistance;// 线的间距
    private int halfWidth;
    /**
     * Computed as innerRadius minus dottedLineWidth, so it lies inside innerRadius; each tick runs
     * between the two.
     */
    private float outerRadius;
    private float innerRadius;
    /**
     * 150 dp in pixels, used by measureSize unless the parent gives an exact size.
     */
    private int defaultSize;
    private int foreStartColor;
    private int foreEndColor;
    /**
     * Read in onSizeChanged to choose between the gradient shader and the solid arcColors, so a
     * change takes effect at the next size change.
     */
    protected boolean useGradient = true;

    public ScaleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero before the cast truncates: 3 dp at density 1.5 is 4.5 + 0.5 =
        // 5, and -3 dp gives -5.
        return (int) (dp * scale + (dp >= 0 ? 1 : -1) * 0.5f); // 注意下舍入问题
    }

    private void drawScale(Canvas canvas) {
        canvas.save();
        //绘制一圈刻度线
        float lineAngle = (float) (Math.PI * 2 / dottedLineCount);
        for (int i = 0; i < dottedLineCount; i++) {
            float degrees = i * lineAngle;
            // Skips angles strictly between 135° and 225°, a 90° gap centred on 6 o'clock; with
            // 100 ticks, indices 38 to 62 fall in it.
            if (degrees > (float) (3 * Math.PI / 4) && degrees < (float) (5 * Math.PI / 4)) {
                // 底部缺口处不画刻度
            } else {
                // The tick positions are taken from halfWidth horizontally and center.y vertically,
                // so they line up with the arc.
                float startX = halfWidth + (float) Math.sin(degrees) * outerRadius;
                float startY = center.y - (float) Math.cos(degrees) * outerRadius;
                float endX = halfWidth + (float) Math.sin(degrees) * innerRadius;
                float endY = center.y - (float) Math.cos(degrees) * innerRadius;
                // Ticks use bgArcPaint, so they take its colour and its stroke width.
                canvas.drawLine(startX, startY, endX, endY, bgArcPaint);
            }
        }
        // Only the arc is rotated; the default 270° moves the arc's 0° from 3 o'clock to 12
        // o'clock, and restore undoes it for later draws.
        canvas.rotate(startAngle, center.x, center.y);
        float sa = sweepAngle * animFraction;
        // Starts 2° past the rotated origin and sweeps the animated share: sweepAngle 360 at
        // fraction 0.5 draws 180°.
        canvas.drawArc(arcBounds, 2f, sa, false, arcPaint);
        canvas.restore();
    }

    private void drawTexts(Canvas canvas) {
        // Precision 1, value 37.26 and tag "%" print "37.3%"; unitTag can be appended unchecked
        // because readAttributes makes it non-null.
        canvas.drawText(String.format(valueFormat, value) + unitTag.toString(), center.x, valueY, valuePaint);
        if (hint != null) canvas.drawText(hint.toString(), center.x, hintY, hintPaint);
        if (unit != null) canvas.drawText(unit.toString(), center.x, unitY, unitPaint);
    }

    private float getTextHalfHeight(Paint tPaint) {
        Paint.FontMetrics fm = tPaint.getFontMetrics();
        // Ascent is negative: ascent -30 and descent 8 give 11, and a baseline 11 px below a
        // target y centres the glyphs on that y.
        return (Math.abs(fm.ascent) - fm.descent) / 2;
    }

    /**
     * 取特定精度的格式串
     * @param precise 精度
     * @return "%.2f"
     */
    public static String formatPattern(int precise) {
        return "%." + precise + "f";
    }

    /**
     * 初始化
     * @param ctx 上下文
     * @param [attrs] 属性
     */
    private void init(Context ctx, AttributeSet attrs) {
        this.context = ctx;
        // Paints must be built after the attributes they use and before onSizeChanged reads them
        // for text heights; setValue then animates from 0, so the defaults of 50 of 50 fill the
        // arc over 1000 ms.
        defaultSize = dpToPx(context, 150);
        animator = new ValueAnimator();
        arcBounds = new RectF();
        center = new Point();
        readAttributes(attrs);
        initPaints();
        setValue(value);
    }

    /**
     * 读取属性
     * @param [attrs] 属性
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleProgressBar);
        antiAlias = a.getBoolean(R.styleable.ScaleProgressBar_antiAlias, true);

        hint = a.getString(R.styleable.ScaleProgressBar_hint);
        hintColor = a.getColor(R.styleable.ScaleProgressBar_hintColor, Color.BLACK);
        // Dimension defaults here are raw pixels, not dp.
        hintSize = a.getDimension(R.styleable.ScaleProgressBar_hintSize, 15);

        value = a.getFloat(R.styleable.ScaleProgressBar_value, 50f);
        maxValue = a.getFloat(R.styleable.ScaleProgressBar_maxValue, 50f);
        precision = a.getInt(R.styleable.ScaleProgressBar_precision, 0);
        valueFormat = formatPattern(precision);
        valueColor = a.getColor(R.styleable.ScaleProgressBar_valueColor, Color.BLACK);
        valueSize = a.getDimension(R.styleable.ScaleProgressBar_valueSize, 15);

        unit = a.getString(R.styleable.ScaleProgressBar_unit);
        unitTag = a.getString(R.styleable.ScaleProgressBar_unitTag);
        // Kept non-null because drawTexts appends it without a check.
        if (unitTag == null) unitTag = "";
        unitColor = a.getColor(R.styleable.ScaleProgressBar_unitColor, Color.BLACK);
        unitSize = a.getDimension(R.styleable.ScaleProgressBar_unitSize, 30);

        arcWidth = a.getDimension(R.styleable.ScaleProgressBar_arcWidth, 15);
        startAngle = a.getFloat(R.styleable.ScaleProgressBar_startAngle, 270f);
        sweepAngle = a.getFloat(R.styleable.ScaleProgressBar_sweepAngle, 360f);

        bgArcColor = a.getColor(R.styleable.ScaleProgressBar_bgArcColor, Color.WHITE);
        arcColors = a.getColor(R.styleable.ScaleProgressBar_arcColors, Color.RED);
        bgArcWidth = a.getDimension(R.styleable.ScaleProgressBar_bgArcWidth, 15);
        mTextOffsetPercentInRadius = a.getFloat(R.styleable.ScaleProgressBar_textOffsetPercentInRadius, 0.33f);

        animTime = a.getInt(R.styleable.ScaleProgressBar_animTime, 1000);

        dottedLineCount = a.getInteger(R.styleable.ScaleProgressBar_dottedLineCount, dottedLineCount);
        lineDistance = a.getInteger(R.styleable.ScaleProgressBar_lineDistance, 20);
        dottedLineWidth = a.getDimension(R.styleable.ScaleProgressBar_dottedLineWidth, 40);
        foreStartColor = a.getColor(R.styleable.ScaleProgressBar_foreStartColor, Color.BLUE);
        foreEndColor = a.getColor(R.styleable.ScaleProgressBar_foreEndColor, Color.BLUE);
        a.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(antiAlias);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        // This stroke width is also the thickness of every tick.
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 获取测量出来的尺寸
     * @param spec 参数
     * @param [defaultSize] 默认大小
     * @return int
     */
    private static int measureSize(int spec, int defaultSize) {
        int ms;

        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);

        // With wrap_content in a 400 px parent (AT_MOST) and a 300 px default, the result is 300;
        // UNSPECIFIED always takes the default.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                ms = size;
                break;
            case MeasureSpec.AT_MOST:
                ms = Math.min(defaultSize, size);
                break;
            default:
                ms = defaultSize;
                break;
        }
        return ms;
    }

    /**
     * 动画
     * @param frStart 开始值
     * @param frEnd 结束值
     * @param anim 动画时间
     */
    private void animateValue(float frStart, float frEnd, long anim) {
        // Each call builds a new animator; its frames set animFraction and derive value from it,
        // so getValue returns the animated value, not the requested target.
        animator = ValueAnimator.ofFloat(frStart, frEnd);
        animator.setDuration(anim);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animFraction = (Float) valueAnimator.getAnimatedValue();
                value = animFraction * maxValue;
                invalidate();
            }
        });
        animator.start();
    }

    public long getAnimTime() {
        return animTime;
    }

    public CharSequence getHint() {
        return hint;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public CharSequence getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void animateToZero() {
        // Runs for a fixed 1000 ms rather than animTime.
        animateValue(animFraction, 0f, 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Texts are drawn first, so ticks and the arc paint over any text they overlap.
        drawTexts(canvas);
        drawScale(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = measureSize(widthMeasureSpec, defaultSize);
        int measuredHeight = measureSize(heightMeasureSpec, defaultSize);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        halfWidth = (int) (w / 2f);
        Log.d(TAG, "onSizeChanged: w = "+w+"; h = "+h+"; oldw = "+oldw+"; oldh = "+oldh);
        float pureArcW = Math.max(arcWidth, bgArcWidth);

        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // Strokes are taken off both sides, and the smaller side sets the diameter: 600×400 with
        // 15 px strokes gives min(570, 370) = 370.
        int diam = Math.min(contentWidth - (int) pureArcW * 2, contentHeight - (int) pureArcW * 2);
        float offset = getResources().getDimension(R.dimen.dp_16);
        // diam / 2 is integer division; 370 with a 32 px dp_16 gives 185 - 32 = 153.
        float radi = diam / 2 - offset;// 半径等于绘制区域的直径/2,再减去16dp
        radius = radi;

        // The centre ignores padding, so it stays in the middle of the whole view even when
        // padding is uneven.
        center.x = w / 2;
        center.y = h / 2;

        arcBounds.left = center.x - radi - pureArcW / 2f;
        arcBounds.right = center.x + radi + pureArcW / 2f;
        arcBounds.top = center.y - radi - pureArcW / 2f;
        arcBounds.bottom = center.y + radi + pureArcW / 2f;

        valueY = center.y + getTextHalfHeight(valuePaint);
        // Hint sits above and unit below by a share of the radius: 0.33 of 153 is about 50 px each
        // way.
        hintY = center.y - radius * mTextOffsetPercentInRadius + getTextHalfHeight(hintPaint);
        unitY = center.y + radius * mTextOffsetPercentInRadius + getTextHalfHeight(unitPaint);

        if (useGradient){
            // Runs along the view diagonal from foreEndColor at the top-left to foreStartColor at
            // the bottom-right; because drawScale rotates the canvas, the gradient turns with the
            // arc.
            Shader shader = new LinearGradient(0f, 0f, w, h, foreEndColor, foreStartColor, Shader.TileMode.CLAMP);
            arcPaint.setShader(shader);
        }else {
            arcPaint.setColor(arcColors);
        }

        Log.d(TAG, "onSizeChanged: " + "控件大小 = (" + w + ", " + h + ")"
                + "圆心坐标 = " + center.toString()
                + ";圆半径 = " + radius
                + ";圆的外接矩形 = " + arcBounds.toString()
        );

        //刻度线一端的半径：外接矩形半宽加上线的间距
        innerRadius = (int) (arcBounds.width() / 2) + lineDistance;
        //刻度线另一端的半径：再减去刻度线长度
        outerRadius = innerRadius - dottedLineWidth;
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public void setMaxValue(float maxValue) {
        // Existing progress is not rescaled; the new maximum applies to later animation frames and
        // to the next setValue.
        this.maxValue = maxValue;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        // Rebuilt here so drawTexts picks up the new precision.
        valueFormat = formatPattern(precision);
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        // Clamps only from above, then targets value over maxValue: 80 with max 50 animates to
        // 1.0, and 20 animates to 0.4, over animTime.
        if (value > maxValue) value = maxValue;
        animateValue(animFraction, value / maxValue, animTime);
    }

}
