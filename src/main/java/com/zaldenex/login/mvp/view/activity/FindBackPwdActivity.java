/*
 * Screen for setting a new password, in two modes chosen by changePwdType: recovery by phone
 * number, or a change while signed in, where the stored phone is prefilled and locked when one
 * exists. Text listeners on the phone, code and both password fields re-run checkInput silently to
 * restyle the confirm button. The get-code tap asks the presenter for an SMS code and raises
 * codeSent, and getSMCodeSuccess starts the base class countdown that disables that button.
 * Confirm checks the inputs, the password match and codeSent, then calls resetPassword or
 * updatePwd. findPwdSuccess saves the user only in recovery mode and then closes the screen.
 */
package com.zaldenex.login.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.PhoneFormatterProvider;
import com.calsalia.baseproject.utils.PhoneInputCallback;
import com.calsalia.baseproject.utils.PhoneNumberTextWatcher;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

import com.zaldenex.login.R;

import app.navigation.RouteConstants;

@Route(path = "/hukaohelper_modulelogin/change_pwd")
public class FindBackPwdActivity extends LoginBaseActivity implements View.OnClickListener, TextWatcher {

    // 0: 无效, 1: 忘记密码, 2: 登录后修改密码
    @Autowired(name = "change_pwd_type")
    public int changePwdType;
    private TextView titleView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText pwdAgainEdit;
    private TextView getCodeView;
    private TextView confirmView;
    /**
     * Raised when a code request is made, not when it succeeds; confirm refuses to submit until it
     * is true, and nothing in this class lowers it again.
     */
    private boolean codeSent = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findback_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reading the bundle overwrites the injected value. If the bundle lacks the key, getInt
        // yields 0, which the next check treats as a bad parameter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            changePwdType = bundle.getInt("change_pwd_type");
        }

        if (changePwdType == 0) {
            showToastText("参数错误");
            // finish only schedules the close, so the rest of this method still runs and takes the
            // else branch for type 0.
            finish();
        }

        LogUtil.debug("mType:" + changePwdType);
        if (changePwdType == RouteConstants.PWD_CHANGE_TYPE_CHANGE) {
            // The phone comes from the value stored under "user_tel"; if it is empty, the field's
            // focusability is left as the layout sets it.
            String phone = PreferenceStore.getInstance().getString("user_tel");
            LogUtil.debug("phone:" + phone);
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
                phoneEdit.setFocusable(false);
                phoneEdit.setFocusableInTouchMode(false);
            }
            titleView.setText("重置密码");
        } else {
            phoneEdit.setFocusable(true);
            phoneEdit.setFocusableInTouchMode(true);
            titleView.setText("找回密码");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        getCodeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The code and password fields share this activity's onTextChanged, which refreshes the
        // confirm button on every edit.
        codeEdit.addTextChangedListener(this);
        pwdEdit.addTextChangedListener(this);
        pwdAgainEdit.addTextChangedListener(this);
        // The phone field gets a separate formatting watcher instead of this TextWatcher; its
        // callback also refreshes the confirm button.
        PhoneNumberTextWatcher textWatcher = new PhoneNumberTextWatcher();
        textWatcher.setListener(new PhoneInputCallback() {
            @Override
            public void onPhoneChanged(String formattedPhone, boolean isValid) {
                updateButtonStyle(confirmView);
            }
        });
        phoneEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleView = findViewById(R.id.find_pwd_tv_title);
        phoneEdit = findViewById(R.id.find_pwd_edt_phone);
        codeEdit = findViewById(R.id.find_pwd_edt_code);
        pwdEdit = findViewById(R.id.find_pwd_edt_pwd);
        pwdAgainEdit = findViewById(R.id.find_pwd_edt_pwd_again);
        getCodeView = findViewById(R.id.find_pwd_tv_get_code);
        confirmView = findViewById(R.id.find_pwd_btn_ok);
    }

    @Override
    public void findPwdSuccess(UserBean user) {
        if (user != null) {
            // Only recovery mode saves the returned user; in the base class that also starts the
            // IM sign-in.
            if (changePwdType == RouteConstants.PWD_CHANGE_TYPE_FIND_BACK) {
                saveUserInfo(user);
            }
            showToastText("密码重置成功");
            finish();
        }
    }

    @Override
    public void getSMCodeSuccess() {
        showToastText("验证码发送成功");
        startCountdown();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.find_pwd_tv_get_code) {
            // The phone check is skipped for type 2, the signed-in change mode per the field
            // comment, because that request sends no phone.
            if (changePwdType != 2 && !checkPhone(phoneEdit, true)) {
                return;
            }
            if (presenter != null) {
                String phone = PhoneFormatterProvider.normalize(phoneEdit.getText().toString().trim());
                // The flag is set before the request returns, so confirm only knows that a request
                // was made.
                codeSent = true;
                showLoadingDialog(this);
                // Any type other than recovery uses the change-code request, which takes no phone
                // number.
                if (changePwdType == RouteConstants.PWD_CHANGE_TYPE_FIND_BACK) {
                    presenter.sendResetPwdCode(this, phone);
                } else {
                    presenter.sendChangePwdCode(this);
                }
            }
        } else if (v.getId() == R.id.find_pwd_btn_ok) {
            // checkInput tests presence and lengths only, so the equality of the two passwords is
            // checked separately below.
            if (!checkInput(true)) return;
            String pwd = pwdEdit.getText().toString().trim();
            String pwdAgain = pwdAgainEdit.getText().toString().trim();
            if (!pwd.equals(pwdAgain)) {
                showToastText("两次输入密码不一致");
                return;
            }
            if (!codeSent) {
                showToastText("请获取验证码");
                return;
            }

            String phone = PhoneFormatterProvider.normalize(phoneEdit.getText().toString().trim());
            String code = codeEdit.getText().toString().trim();
            if (presenter != null) {
                showLoadingDialog(this);
                // Only the recovery request carries the phone; updatePwd gets just the code and
                // the new password.
                if (changePwdType == RouteConstants.PWD_CHANGE_TYPE_FIND_BACK) {
                    presenter.resetPassword(this, phone, code, pwd);
                } else {
                    presenter.updatePwd(this, code, pwd);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonStyle(confirmView);
    }

    @Override
    protected boolean checkInput(boolean isShowToast) {
        // In change mode the phone is not checked; otherwise a failed phone check falls through to
        // the final false. Example: pwd "abc123" (6 chars) with pwdAgain "abc12" (5 chars) shows
        // the repeat-length toast and returns false.
        if (changePwdType == RouteConstants.PWD_CHANGE_TYPE_CHANGE || checkPhone(phoneEdit, isShowToast)) {
            if (!checkVerifyCode(codeEdit, isShowToast)) {
                return false;
            }
            String pwd = pwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                if (isShowToast) showToastText("请输入新密码");
                return false;
            } else {
                // Bounds are inclusive and measured after trimming, so 6 to 18 characters pass.
                if (pwd.length() >= 6 && pwd.length() <= 18) {
                    String pwdAgain = pwdAgainEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(pwdAgain)) {
                        if (isShowToast) showToastText("请重复输入新密码");
                        return false;
                    } else {
                        if (pwdAgain.length() >= 6 && pwdAgain.length() <= 18) {
                            return true;
                        } else {
                            if (isShowToast) showToastText("请重复输入6~18新密码");
                            return false;
                        }
                    }
                } else {
                    if (isShowToast) showToastText("请输入6~18新密码");
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCountdownTick(long aLong) {
        getCodeView.setEnabled(false);
        getCodeView.setText(aLong + "s");
        getCodeView.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    protected void onCountdownFinished() {
        // Runs once the last tick has passed; it re-enables the button and relabels it for another
        // request.
        getCodeView.setEnabled(true);
        getCodeView.setText("重新获取");
        getCodeView.setTextColor(Color.parseColor("#FF7f02"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
