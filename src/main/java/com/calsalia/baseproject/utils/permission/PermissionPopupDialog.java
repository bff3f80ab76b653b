/*
 * Shows a non-cancelable dialog pinned to the top of the screen at full width, filling its two
 * text views with the rule and message passed to the constructor.
 */
package com.calsalia.baseproject.utils.permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsalia.baseproject.R;

/**
 * 系统权限申请期间显示在页面顶部的权限用途说明
 */
public class PermissionPopupDialog extends Dialog {

    public PermissionPopupDialog(Activity activity, String rule, String msg) {
        super(activity, R.style.BaseDialogTheme);
        setContentView(R.layout.base_dialog_permission_popup);
        // Neither the back key nor an outside touch closes it, so whoever shows it must dismiss it
        // in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView ruleView = findViewById(R.id.base_permission_tv_rule);
        TextView msgView = findViewById(R.id.base_permission_tv_msg);
        ruleView.setText(rule);
        msgView.setText(msg);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // MATCH_PARENT width with WRAP_CONTENT height makes a full-width banner whose height
            // follows the text.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
