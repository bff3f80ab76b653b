/*
 * Button callback that createTipDialog calls when its button is clicked.
 */
package com.calsalia.baseproject.base;

public interface DialogBtnClickListener {
    void onDialogBtnClick();
}
