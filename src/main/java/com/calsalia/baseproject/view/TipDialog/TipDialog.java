/*
 * Builds a dialog with a title, a message and up to two buttons, configured only through Builder.
 * build hides each view whose text is null, gives each shown button a click handler with an
 * optional listener, and sizes the window from screen ratios and an optional dim amount.
 * setDismissListener wraps a DismissListener in the platform OnDismissListener, which fires the
 * same way for button clicks, cancellation and dismissal from code.
 */
package com.calsalia.baseproject.view.TipDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.view.TipDialog.callback.DismissListener;

/**
 * 提示对话框：标题、内容、至多两个按钮；按钮点击后先回调再关闭。由 Builder 构建，build() 只构建不显示。
 */
public class TipDialog extends Dialog {

    private TipDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        setContentView(R.layout.base_dialog_tip);
    }

    /**
     * Replaces any earlier OnDismissListener, since a Dialog holds only one; a null argument still
     * installs a listener, which then does nothing.
     */
    public void setDismissListener(final DismissListener dismissListener) {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onTipDialogDismiss();
                }
            }
        });
    }

    /**
     * The positive and negative listeners are separate types with the same onClick shape, so each
     * Builder setter accepts only its own kind.
     */
    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    public static class Builder {
        private final Context context;
        /**
         * -1 means unset: build calls setDimAmount only for values of 0 or more, and otherwise
         * leaves the theme's dim as it is.
         */
        private float dimAmount = -1f;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        /**
         * Both ratios default to 0, and build treats any value that is not above 0 as wrap
         * content.
         */
        private float widthRatio;
        private float heightRatio;
        private String title;
        private String message;
        private String positiveText;
        private OnClickPositiveListener positiveListener;
        private String negativeText;
        private OnClickNegativeListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 背景变暗程度 0~1
         */
        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 宽度占屏幕宽度的比例，不设置时包裹内容
         */
        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        /**
         * 高度占屏幕高度的比例，不设置时包裹内容
         */
        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickPositiveListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public TipDialog build() {
            final TipDialog dialog = new TipDialog(context);
            // The builder's fields are read only at this point, so setters called after build do
            // not affect the dialog already built.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            TextView titleView = dialog.findViewById(R.id.base_tip_tv_title);
            TextView messageView = dialog.findViewById(R.id.base_tip_tv_msg);
            TextView positiveView = dialog.findViewById(R.id.base_tip_tv_positive_btn);
            TextView negativeView = dialog.findViewById(R.id.base_tip_tv_negative_btn);

            titleView.setText(title);
            // A null title or message hides its view, but an empty string still shows an empty
            // view.
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);

            // A button appears only when its text is set; its listener may be null, and then a
            // click only dismisses the dialog.
            if (positiveText == null) {
                positiveView.setVisibility(View.GONE);
            } else {
                positiveView.setText(positiveText);
                positiveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                        // Because the listener runs first, it still sees isShowing as true, and
                        // any DismissListener fires only after the listener returns.
                        dialog.dismiss();
                    }
                });
            }
            if (negativeText == null) {
                negativeView.setVisibility(View.GONE);
            } else {
                negativeView.setText(negativeText);
                negativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
            }

            Window window = dialog.getWindow();
            if (window != null) {
                // Uses the builder context's display metrics, so each ratio is a fraction of the
                // whole screen, not of a parent view.
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                // For example, 0.8 on a 1080 px wide screen gives 864 px, while 0 or a negative
                // ratio keeps WRAP_CONTENT.
                int width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
                int height = heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                if (dimAmount >= 0) {
                    window.setDimAmount(dimAmount);
                }
            }
            return dialog;
        }
    }
}
