/*
 * String table for ARouter paths and extra keys. Each path is built as "/" + module name + suffix,
 * and every module name starts with PATH_PREFIX. The key constants name the extras that
 * RouterManager attaches to those paths.
 */
package app.navigation;

public class RouteConstants {

    // 通用前缀
    public static final String PATH_PREFIX = "hukaohelper_";

    // App主模块路径
    public static final String APP_MODULE = PATH_PREFIX + "app";
    public static final String SPLASH_SUFFIX = "/splash";
    /**
     * Example: "/" + "hukaohelper_app" + "/splash" gives "/hukaohelper_app/splash". Every other
     * path is composed the same way, so changing PATH_PREFIX moves every route at once.
     */
    public static final String SPLASH_PATH = "/" + APP_MODULE + SPLASH_SUFFIX;

    // 登录模块路径
    public static final String LOGIN_MODULE = PATH_PREFIX + "modulelogin";
    public static final String PHONE_LOGIN_SUFFIX = "/phone_login";
    public static final String PHONE_LOGIN_PATH = "/" + LOGIN_MODULE + PHONE_LOGIN_SUFFIX;

    public static final String CHANGE_PWD_SUFFIX = "/change_pwd";
    public static final String CHANGE_PWD_PATH = "/" + LOGIN_MODULE + CHANGE_PWD_SUFFIX;

    // 修改密码相关参数
    public static final String CHANGE_PWD_TYPE_KEY = "change_pwd_type";
    /**
     * Values sent under CHANGE_PWD_TYPE_KEY; nothing here stops another int from being sent.
     */
    public static final int PWD_CHANGE_TYPE_FIND_BACK = 1;
    public static final int PWD_CHANGE_TYPE_CHANGE = 2;

    // 菜单模块路径
    public static final String MENU_MODULE = PATH_PREFIX + "modulemenu";
    public static final String HOME_SUFFIX = "/home";
    public static final String HOME_PATH = "/" + MENU_MODULE + HOME_SUFFIX;

    // 题库模块路径
    public static final String EXERCISES_MODULE = PATH_PREFIX + "moduleexercises";
    public static final String TEST_DETAIL_SUFFIX = "/test_detail";
    public static final String TEST_DETAIL_PATH = "/" + EXERCISES_MODULE + TEST_DETAIL_SUFFIX;
    public static final String TEST_ID_KEY = "test_id";
    public static final String MAJOR_ID_KEY = "major_id";

    // WebView模块路径
    public static final String WEBVIEW_MODULE = PATH_PREFIX + "webview";
    public static final String WEBACT_SUFFIX = "/webact";
    public static final String WEBACT_PATH = "/" + WEBVIEW_MODULE + WEBACT_SUFFIX;
    public static final String WEB_URL_KEY = "url_key";
    public static final String WEB_TITLE_KEY = "title_key";

    public static final String WEBFRAG_SUFFIX = "/webfrag";
    public static final String WEBFRAG_PATH = "/" + WEBVIEW_MODULE + WEBFRAG_SUFFIX;
    /**
     * URL_KEY has the same value as WEB_URL_KEY, but the title keys differ: the fragment route is
     * given "title" and the activity route is given "title_key".
     */
    public static final String URL_KEY = "url_key";
    public static final String IS_MARGIN_KEY = "is_margin";
    public static final String TITLE_KEY = "title";
    public static final String PAGE_NAME_KEY = "page_name";
}
