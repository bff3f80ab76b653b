package com.calsalia.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Hands the file picked for a page's file input back to the web view.
 */
public class FileChooserHelper {

    /**
     * Answers the callback from onShowFileChooser with the picked file, or null when the picker
     * returned none, so the page's input is released either way.
     */
    @SuppressWarnings("unchecked")
    public static void handleResult(Intent data, ValueCallback callback) {
        // No chooser is waiting, so there is nothing to answer.
        if (callback == null) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        // Only the single Uri from getData() is passed on, as a one-element array.
        callback.onReceiveValue(uri == null ? null : new Uri[]{uri});
    }
}
