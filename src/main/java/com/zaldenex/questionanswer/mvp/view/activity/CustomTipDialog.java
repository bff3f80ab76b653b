/*
 * Builds a modal tip dialog from the dialog_custom_tip layout, with a title, a description, up to
 * two text buttons and a close icon. Both constructors apply the DialogTheme style and hand
 * everything to initViews, which fills or hides each widget from the given strings and wires the
 * clicks. A button with empty text is hidden. A shown button closes the dialog before calling its
 * listener, while the close icon only closes it.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaldenex.questionanswer.R;

public class CustomTipDialog extends Dialog {

    public CustomTipDialog(@NonNull Context context, String title, String desc, String btnText1,
                           CustomTipBtnListener listener1, String btnText2, CustomTipBtnListener listener2) {
        super(context, R.style.DialogTheme);
        initViews(title, desc, btnText1, listener1, btnText2, listener2);
    }

    /**
     * The single-button form passes an empty left text and a null listener, so the left button is
     * hidden and the given text and listener go to the right button.
     */
    public CustomTipDialog(@NonNull Context context, String title, String desc, String btnText, CustomTipBtnListener listener) {
        super(context, R.style.DialogTheme);
        initViews(title, desc, "", null, btnText, listener);
    }

    private void initViews(String title, String desc, String btnText1, final CustomTipBtnListener listener1, String btnText2, final CustomTipBtnListener listener2) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_tip, null);
        // The layout is inflated with no parent and set as the whole content before any lookup;
        // every findViewById below searches this inflated tree.
        setContentView(inflate);

        TextView tvTitle = inflate.findViewById(R.id.win_tip_tv_title);
        TextView tvDesc = inflate.findViewById(R.id.win_tip_tv_desc);
        TextView tvLeftBtn = inflate.findViewById(R.id.win_tip_tv_left_btn);
        TextView tvRightBtn = inflate.findViewById(R.id.win_tip_tv_right_btn);
        ImageView closeBtnView = inflate.findViewById(R.id.win_tip_img_close_btn);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            // When the title is empty or null, its text is cleared as well as hidden.
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
        }

        // An empty description leaves untouched whatever text the layout defines.
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }

        if (TextUtils.isEmpty(btnText1)) {
            tvLeftBtn.setVisibility(View.GONE);
        } else {
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setText(btnText1);
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss runs before the listener, so the dialog is already closing even if
                    // the listener throws.
                    dismiss();
                    if (listener1 != null) {
                        listener1.onBtnClick();
                    }
                }
            });
        }

        if (TextUtils.isEmpty(btnText2)) {
            tvRightBtn.setVisibility(View.GONE);
        } else {
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText(btnText2);
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // With a null listener, the button still closes the dialog.
                    if (listener2 != null) {
                        listener2.onBtnClick();
                    }
                }
            });
        }

        closeBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * Callback for a button press, called after the dialog has been dismissed.
     */
    public interface CustomTipBtnListener {
        void onBtnClick();
    }
}
