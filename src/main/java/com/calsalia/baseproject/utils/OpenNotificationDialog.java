/*
 * A dialog asking the user to turn on notifications. It inflates its layout and can replace the
 * default tip text. A close button only dismisses the dialog, while the open button first notifies
 * the listener and then dismisses it.
 */
package com.calsalia.baseproject.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.R;

/**
 * 前往开启通知提示框
 */
public class OpenNotificationDialog extends Dialog {

    /**
     * May be null; the open button then only dismisses the dialog.
     */
    private final OpenNotifyBtnListener listener;

    public OpenNotificationDialog(@NonNull Context context, String text, OpenNotifyBtnListener listener) {
        // The content view is set in the constructor, so the dialog is ready as soon as it is
        // built.
        super(context, R.style.DialogTheme);
        this.listener = listener;
        initView(text);
    }

    public interface OpenNotifyBtnListener {

        void onOpenNotify();
    }

    private void initView(String text) {
        // Inflated without a parent; setContentView then attaches the view to the dialog window.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_notify, null);
        setContentView(view);
        ImageView closeBtn = view.findViewById(R.id.notify_img_close_btn);
        TextView openBtn = view.findViewById(R.id.notify_tv_open_btn);
        TextView tvTip = view.findViewById(R.id.notify_tv_tip);
        // A null or empty text keeps whatever tip the layout already defines.
        if (!TextUtils.isEmpty(text)) {
            tvTip.setText(text);
        }
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    listener.onOpenNotify();
                }
                dismiss();
            }
        });
    }
}
