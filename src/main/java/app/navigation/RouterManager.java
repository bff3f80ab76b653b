/*
 * Wraps ARouter so callers can open pages and build the web fragment without handling path strings
 * or extra keys. Every navigate method builds a postcard from a RouteConstants path, adds its
 * extras and the shared transitionOptions, then calls navigation(). initTransitionOptions must run
 * first for those navigations to carry the fade animation. The fragment factory methods all funnel
 * into createWebFragmentWithArgs, which fetches the fragment through the router and fills its
 * argument bundle.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import android.support.v4.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calsalia.baseproject.base.BaseFragment;

/**
 * 命名功能路由管理器
 * 用于模块间通信和统一导航管理
 */
public class RouterManager {

    /**
     * Shared by all navigate methods. It stays null until initTransitionOptions gets a non-null
     * context, and each later such call replaces it.
     */
    private static ActivityOptionsCompat transitionOptions;

    /**
     * 创建WebFragment
     * @param url 网页URL
     * @param isMargin 是否需要边距
     * @return WebFragment实例
     */
    public static BaseFragment createWebFragment(String url, boolean isMargin) {
        // The empty title and page name are skipped later, so the bundle holds only the URL and
        // the margin flag.
        return createWebFragmentWithArgs(url, isMargin, "", "");
    }

    /**
     * 创建带标题的WebFragment
     * @param url 网页URL
     * @param isMargin 是否需要边距
     * @param title 标题
     * @return WebFragment实例
     */
    public static BaseFragment createWebFragmentWithTitle(String url, boolean isMargin, String title) {
        return createWebFragmentWithArgs(url, isMargin, title, "");
    }

    /**
     * 创建完整参数的WebFragment
     * @param url 网页URL
     * @param isMargin 是否需要边距
     * @param title 标题
     * @param pageName 页面名称
     * @return WebFragment实例
     */
    public static BaseFragment createWebFragmentWithArgs(String url, boolean isMargin, String title, String pageName) {
        // A null URL is stored as an empty string, so a returned fragment always finds url_key in
        // its arguments.
        if (url == null) url = "";

        Postcard postcard = ARouter.getInstance()
                .build(RouteConstants.WEBFRAG_PATH);

        // With no context, navigation() returns the object produced for the route. Anything that
        // is not a BaseFragment makes this method return null, so callers must check the result.
        Object fragmentObj = postcard.navigation();
        if (fragmentObj instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) fragmentObj;
            Bundle args = new Bundle();
            args.putString(RouteConstants.URL_KEY, url);
            args.putBoolean(RouteConstants.IS_MARGIN_KEY, isMargin);

            // TextUtils.isEmpty treats null and "" alike, so title = null leaves TITLE_KEY out of
            // the bundle instead of storing null.
            if (!TextUtils.isEmpty(title)) {
                args.putString(RouteConstants.TITLE_KEY, title);
            }
            if (!TextUtils.isEmpty(pageName)) {
                args.putString(RouteConstants.PAGE_NAME_KEY, pageName);
            }

            fragment.setArguments(args);
            return fragment;
        }
        return null;
    }

    /**
     * Builds a fade-in/fade-out pair from the platform animations; a null context keeps the
     * previous options unchanged.
     */
    public static void initTransitionOptions(Context context) {
        if (context != null) {
            transitionOptions = ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
            );
        }
    }
    /**
     * 跳转到启动页
     */
    public static void navigateToSplash() {
        ARouter.getInstance()
                .build(RouteConstants.SPLASH_PATH)
                .withOptionsCompat(transitionOptions)
                .navigation();
    }

    /**
     * 跳转到手机登录页
     */
    public static void navigateToPhoneLogin() {
        ARouter.getInstance()
                .build(RouteConstants.PHONE_LOGIN_PATH)
                .withOptionsCompat(transitionOptions)
                .navigation();
    }

    /**
     * 跳转到修改密码页
     * @param pwdChangeType 密码修改类型
     */
    public static void navigateToChangePassword(int pwdChangeType) {
        // pwdChangeType is passed through unchecked. RouteConstants defines PWD_CHANGE_TYPE_FIND_BACK
        // and PWD_CHANGE_TYPE_CHANGE for it.
        ARouter.getInstance()
                .build(RouteConstants.CHANGE_PWD_PATH)
                .withInt(RouteConstants.CHANGE_PWD_TYPE_KEY, pwdChangeType)
                .withOptionsCompat(transitionOptions)
                .navigation();
    }

    /**
     * 跳转到首页
     */
    public static void navigateToHome() {
        ARouter.getInstance()
                .build(RouteConstants.HOME_PATH)
                .withOptionsCompat(transitionOptions)
                .navigation();
    }

    /**
     * 跳转到题库练习页
     * @param testId 题库ID
     * @param majorId 专业ID
     */
    public static void navigateToTestDetail(String testId, String majorId) {
        // Both IDs go in as string extras unchanged; unlike in navigateToWebPage, null is not
        // replaced here.
        ARouter.getInstance()
                .build(RouteConstants.TEST_DETAIL_PATH)
                .withString(RouteConstants.TEST_ID_KEY, testId)
                .withString(RouteConstants.MAJOR_ID_KEY, majorId)
                .withOptionsCompat(transitionOptions)
                .navigation();
    }

    /**
     * 跳转到Web页面
     * @param url 网页地址
     * @param title 页面标题
     */
    public static void navigateToWebPage(String url, String title) {
        // Nulls become empty strings, so the web activity always receives both extras with
        // non-null values.
        if (url == null) url = "";
        if (title == null) title = "";

        // Of the navigate methods, only this one adds FLAG_ACTIVITY_NEW_TASK to its launch.
        ARouter.getInstance()
                .build(RouteConstants.WEBACT_PATH)
                .withString(RouteConstants.WEB_URL_KEY, url)
                .withString(RouteConstants.WEB_TITLE_KEY, title)
                .withOptionsCompat(transitionOptions)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

}
