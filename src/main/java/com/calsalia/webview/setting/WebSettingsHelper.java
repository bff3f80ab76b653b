package com.calsalia.webview.setting;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Applies the settings every BaseWebView needs: JavaScript on (pages call the
 * webviewJsInterface bridge), DOM storage for the pages' scripts, and file access so local pages
 * load.
 */
public class WebSettingsHelper {

    /**
     * Created eagerly and shared; it holds no state, so one instance serves every web view.
     */
    private static final WebSettingsHelper INSTANCE = new WebSettingsHelper();

    private WebSettingsHelper() {
    }

    public static WebSettingsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Settings belong to each web view, so call this on every new view before it loads a page.
     */
    public void applySettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
