/*
 * A WebView subclass that applies shared settings when built and exposes itself to page JavaScript
 * as "webviewJsInterface". Scripts call takeNativeAction with a JSON string, which is parsed on
 * the main thread into an action name and a parameter map. The page name from setPageName is added
 * to that map when it is non-empty, and the name and map then go to ActionDispatcher. Callers must
 * call setupWebView separately to attach the view and chrome clients built from their callbacks.
 */
package com.calsalia.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalia.easydev.other.LogUtil;
import com.calsalia.webview.bean.JsParam;
import com.calsalia.webview.setting.MyWebChromeClient;
import com.calsalia.webview.setting.MyWebViewClient;
import com.calsalia.webview.setting.WebSettingsHelper;

import java.util.HashMap;
import java.util.Map;

import com.calsalia.webview.command.ActionDispatcher;

public class BaseWebView extends WebView {
    public static final String TAG = "BaseWebView";

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        init();
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int defaultStyle, int defaultStyleRes) {
        super(context, attributeSet, defaultStyle, defaultStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the settings and the JavaScript bridge are in place before a
     * caller can load a page.
     */
    public void init() {
        WebSettingsHelper.getInstance().applySettings(this);
        addJavascriptInterface(this, "webviewJsInterface");
    }

    /**
     * rootUrl becomes the view client's expected URL, and the file chooser listener goes to the
     * chrome client together with its callback.
     */
    public void setupWebView(String rootUrl, MyWebViewClient.WebViewClientCallback webViewClientCallback, WebFileChoseListener fileChoseListener,
                             MyWebChromeClient.WebChromeClientCallback webChromeClientCallback) {
        MyWebViewClient myWebViewClient = new MyWebViewClient(webViewClientCallback);
        myWebViewClient.setExpectedUrl(rootUrl);
        setWebViewClient(myWebViewClient);
        setWebChromeClient(new MyWebChromeClient(fileChoseListener, webChromeClientCallback));
    }

    /**
     * While this stays empty, dispatched actions carry no pageName entry.
     */
    private String pageName = "";

    public void setPageName(String str) {
        pageName = str;
    }

    /**
     * Called from JavaScript with a JSON action; the action is dispatched on the main thread.
     */
    @JavascriptInterface
    public void takeNativeAction(final String s) {
        // A null message is dropped before anything is posted.
        if (s == null) return;
        try {
            // JavaScript interface calls arrive on a WebView background thread, so parsing and
            // dispatch are posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.i(TAG, s);
                        Gson gson = new Gson();
                        JsParam param = gson.fromJson(s, new TypeToken<JsParam>() {
                        }.getType());
                        if (param != null) {
                            // The parameter object is turned back into a string and parsed as a
                            // raw Map, so Gson turns JSON numbers into Double (1 becomes 1.0). A
                            // null parameter throws here and is logged by the catch below.
                            Map<String, Object> map = gson.fromJson(param.getParam().toString(), Map.class);
                            if (!TextUtils.isEmpty(pageName)) {
                                // A JSON null parses to a null map, so a new map is made to carry
                                // the page name.
                                if (map == null) {
                                    map = new HashMap<>();
                                }
                                map.put("pageName", pageName);
                            }
                            ActionDispatcher.getInstance().dispatch(param.getName(), map);
                        }
                    } catch (Exception e) {
                        // Parse and dispatch failures are only logged and are never reported back
                        // to the page.
                        Log.e(TAG, "takeNativeAction exception:" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // This covers failures while creating the handler or posting the task.
            Log.d(TAG,e.getMessage());
        }
    }
}
