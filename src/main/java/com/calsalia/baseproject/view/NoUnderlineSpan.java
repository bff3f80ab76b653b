/*
 * Turns the paint's underline flag off instead of on and leaves other text styling unchanged.
 */
package com.calsalia.baseproject.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉下划线类
 */

public class NoUnderlineSpan extends UnderlineSpan{
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
