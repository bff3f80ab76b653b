/*
 * Builds and wires the whole update dialog in the constructor, so every option is fixed at
 * creation. The update button goes through startUpdate, which chooses the market details URI for
 * this package or apkLink and opens it with ACTION_VIEW. The later button dismisses the dialog
 * first and then calls the optional cancel callback.
 */
package com.calsalia.baseproject.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calsalia.baseproject.R;

/**
 * 版本更新弹窗：展示更新说明；“立即更新”在应用市场版本时打开应用市场详情页，否则打开安装包下载链接。
 * 强制更新时没有“以后再说”，也不能点外部或返回键关闭。
 */
public class UpdateAppManager extends Dialog {

    private final Activity activity;
    private final String apkLink;
    private final boolean isForce;
    private final boolean isStore;
    private final UpdateCancelCallback cancelCallback;

    public UpdateAppManager(Activity activity, String apkLink, String desc, boolean isForce, boolean isStore,
                            UpdateCancelCallback cancelCallback) {
        super(activity, R.style.BaseDialogTheme);
        this.activity = activity;
        this.apkLink = apkLink;
        this.isForce = isForce;
        this.isStore = isStore;
        this.cancelCallback = cancelCallback;

        setContentView(R.layout.base_dialog_update_app);
        // The back key and outside touches can close only a non-forced dialog.
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);

        TextView descView = findViewById(R.id.base_update_tv_desc);
        TextView updateBtn = findViewById(R.id.base_update_tv_update_btn);
        TextView cancelBtn = findViewById(R.id.base_update_tv_cancel_btn);
        descView.setText(desc);
        cancelBtn.setVisibility(isForce ? View.GONE : View.VISIBLE);

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdate();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback is optional, and a null callback is skipped.
                if (UpdateAppManager.this.cancelCallback != null) {
                    UpdateAppManager.this.cancelCallback.onCancel();
                }
            }
        });
    }

    private void startUpdate() {
        Uri uri;
        if (isStore) {
            uri = Uri.parse("market://details?id=" + activity.getPackageName());
        } else {
            uri = Uri.parse(apkLink);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        activity.startActivity(intent);
        // A forced dialog stays open after launching, so it is still showing when the user comes
        // back to the app.
        if (!isForce) {
            dismiss();
        }
    }

    /**
     * 点击“以后再说”的回调
     */
    public interface UpdateCancelCallback {
        void onCancel();
    }
}
