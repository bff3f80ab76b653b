/*
 * Lets a host open a file picker and keep its ValueCallback.
 */
package com.calsalia.webview;

import android.webkit.ValueCallback;

public interface WebFileChoseListener {
    void getFile(ValueCallback uploadMsg);
}
