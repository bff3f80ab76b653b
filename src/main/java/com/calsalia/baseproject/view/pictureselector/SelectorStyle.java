/*
 * Builds a PictureSelectorStyle whose status bar and title bar both use the app colour
 * mainMenuTxtSelected; every other part of the style keeps the defaults of a newly constructed
 * object.
 */
package com.calsalia.baseproject.view.pictureselector;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calsalia.baseproject.R;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * 图片选择器的界面样式: 状态栏和标题栏用 app 的主题色
 */
public class SelectorStyle {

    public static PictureSelectorStyle create(Context context) {
        // Resolved once from the context and shared by both settings.
        int themeColor = ContextCompat.getColor(context, R.color.mainMenuTxtSelected);
        PictureSelectorStyle style = new PictureSelectorStyle();
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(themeColor);
        style.setSelectMainStyle(mainStyle);
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(themeColor);
        style.setTitleBarStyle(titleBarStyle);
        return style;
    }
}
