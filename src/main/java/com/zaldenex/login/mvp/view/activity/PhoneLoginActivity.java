/*
 * Phone-and-password sign-in screen built on LoginBaseActivity, with the back button hidden.
 * Watchers on both fields re-run checkInput silently to restyle the login button. A tap on that
 * button repeats the checks with toasts, then passes the normalized phone and trimmed password to
 * the presenter's loginByPhone. phoneLoginSuccess saves the user, which also starts the IM sign-in
 * in the base, then shows a toast and closes. The eye icon toggles password visibility, and the
 * forgot link opens the password screen in recovery mode.
 */
package com.zaldenex.login.mvp.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calsalia.baseproject.utils.KeyboardUtils;
import com.calsalia.baseproject.utils.PhoneFormatterProvider;
import com.calsalia.baseproject.utils.PhoneInputCallback;
import com.calsalia.baseproject.utils.PhoneNumberTextWatcher;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

import com.zaldenex.login.R;
import app.navigation.RouteConstants;
import app.navigation.RouterManager;

/**
 * 描述 : 手机号+密码登陆
 */
@Route(path = "/hukaohelper_modulelogin/phone_login")
public class PhoneLoginActivity extends LoginBaseActivity implements View.OnClickListener, TextWatcher {

    private static final String TAG3 = "PhoneLoginActivity";
    // ==================== 变量定义 ====================
    private EditText phoneEdit;
    private EditText pwdEdit;
    private TextView loginButton;
    private ImageView showPwdIcon;
    /**
     * Starts false, so the first toggle reveals the password.
     */
    private boolean pwdVisible = false;
    private TextView forgetPwdView;


    // ==================== 生命周期 ====================
    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        loginButton.setOnClickListener(this);
        showPwdIcon.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        pwdEdit.addTextChangedListener(this);
        PhoneNumberTextWatcher textWatcher = new PhoneNumberTextWatcher();
        textWatcher.setListener(new PhoneInputCallback() {
            @Override
            public void onPhoneChanged(String formattedPhone, boolean isValid) {
                updateButtonStyle(loginButton);
            }
        });
        phoneEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // super must run first, because it assigns backButton before it is hidden here.
        super.initView(savedInstanceState);
        //去掉后退键
        backButton.setVisibility(View.GONE);
        phoneEdit = findViewById(R.id.pwd_login_edt_phone);
        pwdEdit = findViewById(R.id.pwd_login_edt_pwd);
        loginButton = findViewById(R.id.pwd_login_btn_login);
        showPwdIcon = findViewById(R.id.pwd_login_img_show_pwd);
        forgetPwdView = findViewById(R.id.pwd_login_tv_forget_pwd);
    }

    @Override
    protected boolean isArouterEnabled() {
        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonStyle(loginButton);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // ==================== 登录处理 ====================
    @Override
    public void phoneLoginSuccess(UserBean loginUser) {
        // A null result is ignored: no toast is shown and the screen stays open.
        if (loginUser != null) {
            saveUserInfo(loginUser);
            showToastText("登录成功");
            finish();
        }
    }


    // ==================== 点击处理 ====================
    @Override
    public void onClick(View v) {
        // The base already finishes on the back id; this branch also hides the keyboard.
        super.onClick(v);
        if (v.getId() == R.id.base_ff_back_btn) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        } else if (v.getId() == R.id.pwd_login_btn_login) {
            attemptLogin();
        } else if (v.getId() == R.id.pwd_login_img_show_pwd) {
            togglePwdVisibility();
        } else if (v.getId() == R.id.pwd_login_tv_forget_pwd) {
            // The recovery type makes the password screen ask for and check a phone number.
            RouterManager.navigateToChangePassword(RouteConstants.PWD_CHANGE_TYPE_FIND_BACK);
        }
    }

    private void togglePwdVisibility() {
        if (!pwdVisible) {
            // The text class with the visible variation is set here; the hide branch sets the
            // text class with the password variation.
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPwdIcon.setImageResource(R.mipmap.pwd_show);
            pwdVisible = true;
        } else {
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPwdIcon.setImageResource(R.mipmap.pw_not_show);
            pwdVisible = false;
        }
        // Changing the input type can move the cursor, so it is put back at the end of any
        // existing text.
        if (!TextUtils.isEmpty(pwdEdit.getText().toString())) {
            pwdEdit.setSelection(pwdEdit.getText().toString().length());
        }
    }

    private void attemptLogin() {
        // The checks stop at the first failure, so only one toast is shown at a time.
        if (!checkPhone(phoneEdit, true)) return;
        if (!checkPassword(pwdEdit, true)) return;

        submitLogin();
    }

    private void submitLogin() {
        // Without a presenter, the tap does nothing and no loading dialog appears.
        if (presenter != null) {
            String phone = PhoneFormatterProvider.normalize(phoneEdit.getText().toString().trim());
            // The trimmed password is sent, matching the text whose length checkPassword
            // validated.
            String pwd = pwdEdit.getText().toString().trim();
            showLoadingDialog(this);
            presenter.loginByPhone(this, phone, pwd);
        }
    }


    @Override
    protected boolean checkInput(boolean isShowToast) {
        // Same checks in the same order as attemptLogin; the watchers call this with toasts off.
        if (!checkPhone(phoneEdit, isShowToast)) {
            return false;
        }
        if (!checkPassword(pwdEdit, isShowToast)) {
            return false;
        }
        return true;
    }
}
