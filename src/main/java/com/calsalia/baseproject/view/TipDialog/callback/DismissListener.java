/*
 * Single-method listener interface for reacting to a tip dialog being dismissed.
 */
package com.calsalia.baseproject.view.TipDialog.callback;

/**
 * 提示框关闭回调（按钮、返回键、点击外部关闭都会回调）
 */
public interface DismissListener {
    void onTipDialogDismiss();
}
