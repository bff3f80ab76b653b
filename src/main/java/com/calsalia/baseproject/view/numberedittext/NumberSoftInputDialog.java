/*
 * Shows a digit pad as a dialog and forwards each key press to one SoftInputCallback fixed at
 * construction. The constructor inflates the pad layout at once and registers the dialog as click
 * listener for ten digit keys, a delete key and a hide key. onClick maps the clicked view id to an
 * action. Digit keys send their digit with delete false, the delete key sends an empty string with
 * delete true, and the hide key dismisses the dialog. With a null callback, digit and delete
 * presses do nothing.
 */
package com.calsalia.baseproject.view.numberedittext;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.R;

/**
 * 自定义软键盘
 *
 */
public class NumberSoftInputDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; every use checks it before calling.
     */
    private final SoftInputCallback callback;

    /**
     * NumberEditText implements this and applies each event to its own text.
     */
    public interface SoftInputCallback {
        /**
         * 软键盘回调监听
         *
         * @param str 输入的数字，执行删除时为""
         * @param delete true => 删除，false => 输入
         */
        void onSoftInput(String str, boolean delete);
    }

    public NumberSoftInputDialog(@NonNull Context context, SoftInputCallback callback) {
        // The look comes from the NumberSoftInputDialog style; NumberEditText sets position and
        // size on the window before each show.
        super(context, R.style.NumberSoftInputDialog);
        this.callback = callback;
        // 初始化view
        initViews();
    }

    /** 初始化view */
    private void initViews() {
        // Inflated without a parent and set as the whole content view; if any key id looked up
        // below is absent from this layout, its setOnClickListener call throws a
        // NullPointerException.
        View decorView = LayoutInflater.from(getContext()).inflate(R.layout.popupwin_soft_input, null);
        setContentView(decorView);

        RelativeLayout rl_hidden = decorView.findViewById(R.id.soft_input_rl_hidden);
        RelativeLayout rl_delete = decorView.findViewById(R.id.soft_input_rl_delete);

        TextView tv_one = decorView.findViewById(R.id.soft_input_tv_one);
        TextView tv_two = decorView.findViewById(R.id.soft_input_tv_two);
        TextView tv_three = decorView.findViewById(R.id.soft_input_tv_three);
        TextView tv_four = decorView.findViewById(R.id.soft_input_tv_four);
        TextView tv_five = decorView.findViewById(R.id.soft_input_tv_five);
        TextView tv_six = decorView.findViewById(R.id.soft_input_tv_six);
        TextView tv_seven = decorView.findViewById(R.id.soft_input_tv_seven);
        TextView tv_eight = decorView.findViewById(R.id.soft_input_tv_eight);
        TextView tv_nine = decorView.findViewById(R.id.soft_input_tv_nine);
        TextView tv_zero = decorView.findViewById(R.id.soft_input_tv_zero);

        // All twelve keys share this dialog as their listener, and onClick tells them apart by
        // view id.
        rl_hidden.setOnClickListener(this);
        rl_delete.setOnClickListener(this);

        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        tv_six.setOnClickListener(this);
        tv_seven.setOnClickListener(this);
        tv_eight.setOnClickListener(this);
        tv_nine.setOnClickListener(this);
        tv_zero.setOnClickListener(this);
    }

    /** 点击数字填入editText */
    private void inputNumber(String str) {
        // Digits always travel with delete set to false.
        if(callback != null){
            callback.onSoftInput(str, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Hide only dismisses the dialog; the owner keeps the instance and can show it again.
        if (v.getId() == R.id.soft_input_rl_hidden) {
            dismiss();

        }  else if (v.getId() == R.id.soft_input_rl_delete) {
            // 删除
            if(callback != null){
                // Delete sends an empty string with delete true, and the receiver then removes its
                // last character.
                callback.onSoftInput("", true);
            }

        }else if (v.getId() == R.id.soft_input_tv_one) {
            // 点击一
            inputNumber("1");

        } else if (v.getId() == R.id.soft_input_tv_two) {
            // 点击二
            inputNumber("2");

        } else if (v.getId() == R.id.soft_input_tv_three) {
            // 点击三
            inputNumber("3");

        } else if (v.getId() == R.id.soft_input_tv_four) {
            // 点击四
            inputNumber("4");

        } else if (v.getId() == R.id.soft_input_tv_five) {
            // 点击五
            inputNumber("5");

        } else if (v.getId() == R.id.soft_input_tv_six) {
            // 点击六
            inputNumber("6");

        } else if (v.getId() == R.id.soft_input_tv_seven) {
            // 点击七
            inputNumber("7");

        } else if (v.getId() == R.id.soft_input_tv_eight) {
            // 点击八
            inputNumber("8");

        } else if (v.getId() == R.id.soft_input_tv_nine) {
            // 点击九
            inputNumber("9");

        } else if (v.getId() == R.id.soft_input_tv_zero) {
            // 点击零
            inputNumber("0");

        }
    }
}
