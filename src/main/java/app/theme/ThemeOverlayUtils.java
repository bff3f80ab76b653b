/*
 * Gives a view a context that carries its materialThemeOverlay. wrapWithOverlay reads the overlay
 * from the attributes or the default style and wraps the context in a ContextThemeWrapper. It then
 * reapplies any android:theme or app theme set on the view, so that explicit theme stays on top of
 * the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * 主题覆盖工具类
 * 提供Material Design主题覆盖功能
 */
public class ThemeOverlayUtils {

  // 系统主题属性索引
  private static final int[] THEME_ATTRS = {
      android.R.attr.theme,
      com.google.android.material.R.attr.theme
  };

  // Material主题覆盖属性索引
  private static final int[] OVERLAY_ATTRS = {
      com.google.android.material.R.attr.materialThemeOverlay
  };

  /**
   * 私有构造函数，防止实例化
   */

  private ThemeOverlayUtils() {
  }

  /**
   * 解析覆盖样式资源
   * @param baseContext 基础上下文
   * @param attrs 属性集
   * @return 样式资源ID
   */
  @StyleRes
  private static int resolveOverlayStyle(@NonNull Context baseContext, AttributeSet attrs) {
    // Index 0 is android:theme and index 1 is the Material theme attribute, following the order of
    // THEME_ATTRS.
    TypedArray a = baseContext.obtainStyledAttributes(attrs, THEME_ATTRS);
    int themeResId = a.getResourceId(0, 0);
    int appThemeResId = a.getResourceId(1, 0);
    a.recycle();
    // android:theme wins over the app theme attribute; 0 means neither was set.
    return (themeResId == 0) ? appThemeResId : themeResId;
  }

  /**
   * 解析覆盖主题资源ID
   */
  @StyleRes
  private static int resolveOverlayThemeRes(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {

    TypedArray a =
        context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // Returns 0 when no overlay is found in attrs, defStyleAttr or defStyleRes.
    int themeOverlayResId = a.getResourceId(0, 0);
    a.recycle();
    return themeOverlayResId;
  }

  /**
   * 包装带覆盖的上下文
   */
  @NonNull
  public static Context wrapWithOverlay(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {

    int themeOverlayResId = resolveOverlayThemeRes(context, attrs, defStyleAttr, defStyleRes);
    // A context already wrapped with this same overlay is returned as is, so repeated calls do not
    // stack wrappers.
    boolean wrapped = context instanceof ContextThemeWrapper &&
        ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;

    if (themeOverlayResId == 0 || wrapped) {
      return context;
    }

    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayResId);
    int resId = resolveOverlayStyle(context, attrs);
    if (resId != 0) {
      // force=true lets the view's own theme override the values the overlay set.
      wrapper.getTheme().applyStyle(resId, true);
    }

    return wrapper;
  }
}
