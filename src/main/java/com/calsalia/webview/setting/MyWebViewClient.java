/*
 * Reports a WebView's page start, page finish and load errors to an optional callback, and lets
 * that callback decide URL overrides. An expected URL, once set, limits error handling to that
 * page: a failed load of any other URL is only logged. When the page itself fails, the view is
 * switched to about:blank, and after a delay the history is cleared and the callback told.
 */
package com.calsalia.webview.setting;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

  private static final String TAG = "MyWebViewClient";
  /**
   * Empty means no filter, so every error counts as the page's own.
   */
  private String expectedUrl = "";
  private String blankUrl = "about:blank";
  private WebViewClientCallback callback;

  public MyWebViewClient(WebViewClientCallback client) {
    this.callback = client;
  }

  public void setExpectedUrl(String url) {
    // Null or empty input is ignored, so once set the expected URL cannot be reset to no filter.
    if (!TextUtils.isEmpty(url)) {
      this.expectedUrl = url;
    }
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);
    if (callback != null) {
      callback.onPageFinished();
    }
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    super.onPageStarted(webView, url, bitmap);
    if (callback != null) {
      callback.onPageStarted();
    }
  }

  @Override
  public void onReceivedError(final WebView webView, int errorCode, String description, String url) {
    super.onReceivedError(webView, errorCode, description, url);
    Log.e(TAG, "webview:onReceivedError()->" + errorCode + ":" + description);
    if (!TextUtils.isEmpty(this.expectedUrl)) {
      // Example: the expected page loads and an image URL fails; the URLs differ, so the method
      // returns after logging and the page stays.
      if (!url.equalsIgnoreCase(this.expectedUrl)) {
        return;
      }
    }
    webView.loadUrl(blankUrl);
    // Runs 500 ms after the about:blank load was issued, so clearHistory drops the entries that
    // came before the blank page.
    webView.postDelayed(new Runnable() {
      @Override
      public void run() {
        webView.clearHistory();
        if (callback != null) {
          callback.onReceivedError();
        }
      }
    }, 500L);
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
    String message = "SSL\u8bc1\u4e66\u9519\u8bef\u68c0\u6d4b:" + error.toString();
    Log.e(TAG, "webview:onReceivedSslError()-> " + message);
    // The SSL load is always cancelled and never allowed to proceed.
    sslErrorHandler.cancel();
    // As in onReceivedError, a sub-resource's error does not replace an expected page.
    if (callback != null && (TextUtils.isEmpty(expectedUrl) || expectedUrl.equalsIgnoreCase(error.getUrl()))) {
      callback.onReceivedError();
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    if (callback != null) {
      return callback.shouldOverrideUrlLoading(url);
    }
    // With no callback, returning false lets the WebView load the URL itself.
    return false;
  }


  public interface WebViewClientCallback {

    void onPageStarted();

    void onPageFinished();

    void onReceivedError();

    boolean shouldOverrideUrlLoading(String url);
  }
}
