/*
 * Passes a WebView's page load progress and file chooser requests to two listeners given at
 * construction. Either listener may be null, and then its events are dropped.
 */
package com.calsalia.webview.setting;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calsalia.webview.WebFileChoseListener;

public class MyWebChromeClient extends WebChromeClient {
    private WebFileChoseListener fileChoseListener;
    private WebChromeClientCallback chromeClientCallback;

    public MyWebChromeClient(WebFileChoseListener listener, WebChromeClientCallback callback) {
        this.fileChoseListener = listener;
        this.chromeClientCallback = callback;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (chromeClientCallback != null) {
            chromeClientCallback.onProgressChanged(progress);
        }
    }

    /**
     * Forwards the callback to the listener; acceptType is not used.
     */
    public void chooseFile(ValueCallback valueCallback, String acceptType) {
        if (fileChoseListener != null) {
            fileChoseListener.getFile(valueCallback);
        }
    }

    /**
     * acceptType and capture are ignored; only the callback reaches the listener.
     */
    public void chooseFileWithCapture(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (fileChoseListener != null) {
            fileChoseListener.getFile(valueCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        if (fileChoseListener != null) {
            fileChoseListener.getFile(valueCallback);
        }
        // Returning true tells the WebView that this client takes the chooser request; the result
        // is left to whoever holds valueCallback.
        return true;
    }

    public interface WebChromeClientCallback {
        /**
         * 页面加载进度
         */
        void onProgressChanged(int progress);
    }
}
