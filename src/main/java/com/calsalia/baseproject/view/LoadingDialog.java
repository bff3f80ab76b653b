/*
 * Creates the dialog with LoadingDialogTheme and the loading layout, only through create;
 * setMessage writes into the text view that the constructor looks up once.
 */
package com.calsalia.baseproject.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calsalia.baseproject.R;

/**
 * 带转圈和文字的加载框
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.base_dialog_loading);
        // The lookup works only because setContentView has already run; before that, findViewById
        // finds nothing.
        messageView = findViewById(R.id.base_loading_tv_msg);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
