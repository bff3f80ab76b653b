/*
 * WebView subclass whose constructors each pass their arguments straight to the matching WebView
 * constructor, after routing the context through toContext.
 */
package com.calsalia.baseproject.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(toContext(context));
    }

    /**
     * Returns the given context unchanged, so every constructor hands the caller's context to
     * WebView as is.
     */
    public static Context toContext(Context context) {
        return context;
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(toContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(toContext(context), attrs, defStyle);

    }

    /**
     * The four-argument WebView constructor exists only from API 21, which this annotation marks.
     */
    @TargetApi(21)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(toContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(toContext(context), attrs, defStyle, privateBrowsing);
    }
}
