/*
 * Mutable settings holder for the pickerview wheel dialogs, covering layout, texts, colors, sizes,
 * listeners, date range and wheel behavior. The constructor picks the layout from the picker type
 * and fills in visual defaults. Callers then assign the public fields directly. Any field the
 * constructor skips keeps its Java default of null, 0 or false.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import com.bigkoo.pickerview.R;

public class PickerOptions {

    /**
     * Picker kinds for the constructor. Only TYPE_OPTIONS is tested there, so any other value,
     * TYPE_TIME included, selects the time layout.
     */
    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_TIME = 2;


    /**
     * Private defaults that the constructor copies into the submit, cancel, title, title
     * background and background colors.
     */
    @ColorInt private static final int DEFAULT_GRAY = 0xfff5f5f5;
    @ColorInt private static final int DEFAULT_BLUE = 0xff057dff;
    @ColorInt private static final int DEFAULT_BLACK = 0xff000000;
    @ColorInt private static final int DEFAULT_WHITE = 0xffffffff;


    public int layoutRes;
    public ViewGroup decorView;
    public CustomListener customListener;
    public View.OnClickListener clickListener;
    public Context context;
    //按钮文字
    public String submitText;
    public String cancelText;
    //按钮文字颜色
    public int submitColor;
    public int cancelColor;
    //标题
    public String titleText;
    public int titleColor;
    public int titleBgColor;
    public int bgColor;
    public boolean isDialog;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;


    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHour;
    public String labelMinute;
    public String labelSecond;

    public int textGravity;
    /**
     * 中心item的文字颜色
     */
    public int textColorCenter;

    public int outerTextSize;
    public int centerTextSize;
    public int contentTextSize;
    public int titleSize;
    public int subCalSize;
    public int submitTextSize;
    public int cancelTextSize;

    /**
     * 分割线的颜色
     */
    public int dividerColor;

    public int textColorOut;

    public WheelView.DividerType dividerType;
    public int dividerWidth;

    /**
     * 循环滚动
     */
    public boolean cyclic = true;
    public boolean cyclicYear = false;
    public boolean cyclicMonth = false;
    public boolean cyclicDay = false;
    public boolean cyclicHour = false;
    public boolean cyclicOptions = false;

    public int backgroundId;
    public float lineSpacing; //条目间距倍数 默认1.6
    public boolean isCenterLabel = false;
    public Typeface typeface;
    /**
     * Six flags; by default the first three are on and the last three are off.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public int gravity;
    public int xOffset;

    public boolean isCenterLabel2;
    public boolean isCyclicLabel;
    public int yOffset;
    public String hint;
    /**
     * The constructor does not set these, so all three dates stay null and the int range fields
     * below stay 0 until a caller assigns them.
     */
    public Calendar startDate;
    public Calendar endDate;
    public Calendar selectedDate;
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;
    /**
     * Left at 0 by the constructor, like every text size except centerTextSize and outerTextSize.
     */
    public int itemsVisibleCount;

    public String negativeText;
    public String positiveText;


    public PickerOptions(int i_pickType){
        if (i_pickType == TYPE_OPTIONS){
            // Both layout resources come from the pickerview library's R class imported above.
            layoutRes = R.layout.pickerview_options;
        }else{
            layoutRes = R.layout.pickerview_time;
        }
        isCenterLabel2 = false;
        isCyclicLabel = false;
        decorView = null;
        xOffset = 0;
        yOffset = 0;
        gravity = Gravity.CENTER;//内容显示居中


                submitColor = DEFAULT_BLUE;
        cancelColor =  DEFAULT_BLUE;

        titleColor = DEFAULT_BLACK;
        titleBgColor = DEFAULT_WHITE;
        bgColor = DEFAULT_GRAY;

        textGravity = Gravity.CENTER;//排列对齐方式 居中
        typeface = Typeface.MONOSPACE; //文字显示 monospace

        // Starts at -1 rather than 0, unlike the other ints the constructor leaves for callers.
        backgroundId = -1;
        centerTextSize = 18;
        outerTextSize = 18;
        dividerColor = 0xFFd5d5d5; //设置分割线的颜色
        dividerType = WheelView.DividerType.FILL;
        lineSpacing = 1.6f;
        dividerWidth = 9;
        textColorOut = 0xFFa8a8a8;
        textColorCenter = 0xFF2a2a2a;

    }
}
