/*
 * Shared base for the login screens. It injects dependencies through a Dagger component, wires the
 * back button and hides the keyboard on taps outside the fields, and offers validators that either
 * toast or stay silent. Subclasses implement checkInput, which updateButtonStyle calls silently to
 * color a submit button. startCountdown runs a 120-step, once-per-second timer whose ticks and
 * completion go to overridable hooks, and onDestroy disposes it. After the superclass saves a
 * user, the user's signature is used to sign in to the Tencent IM SDK, and a LoginSuccessEvent on
 * the event bus closes the screen.
 */
package com.zaldenex.login.mvp.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.calsalia.baseproject.AppContextHolder;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.utils.KeyboardUtils;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.PhoneFormatterProvider;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.buseventbean.LoginSuccessEvent;
import com.zaldenex.baseservicemodel.login.bean.UserBean;
import com.zaldenex.login.di.component.activity.DaggerLoginBaseActivityComponent;
import com.zaldenex.login.di.module.activity.LoginBaseActivityModule;
import com.zaldenex.login.mvp.presenter.LoginBasePresenter;
import com.zaldenex.login.mvp.view.iview.ILoginBaseView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zaldenex.login.R;
import app.navigation.RouterManager;

/**
 * Empty presenter-result callbacks let each subclass override only the results it handles.
 */
public abstract class LoginBaseActivity extends BaseActivity<LoginBasePresenter> implements ILoginBaseView, View.OnClickListener {

    // ==================== 变量定义 ====================
    protected FrameLayout backButton;
    /**
     * Flipped only by toggleAgreement and read by checkAgreement; it starts false, so the terms
     * must be ticked explicitly.
     */
    private boolean agreementChecked = false;
    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private Disposable countdownDisposable;
    /**
     * Countdown length in seconds, 120, which is also the number of ticks emitted.
     */
    private int countdownSeconds = 2 * 60;


    // ==================== 生命周期 ====================
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        // backButton must already be set by initView, or this throws a NullPointerException.
        // Subclasses that override this method call super first.
        backButton.setOnClickListener(this);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(LoginBaseActivity.this);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Subclasses call super.initView before looking up their own views, so injection and the
        // back button lookup come first.
        DaggerLoginBaseActivityComponent.builder().module(new LoginBaseActivityModule(this)).build().inject(this);
        backButton = findViewById(R.id.base_ff_back_btn);
    }

    @Override
    public boolean isUseEventBus() {
        // Opts in to the event bus, which onLoginSuccessEvent relies on.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            // Disposing stops pending ticks, so the hooks no longer touch the views of a destroyed
            // activity.
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    protected void saveUserInfo(UserBean loginUserBean) {
        super.saveUserInfo(loginUserBean);
        // The user must be non-null here, since getUserSig is called on it directly.
        loginIm(loginUserBean.getUserSig());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Runs on the main thread, so every open login screen closes when any login succeeds.
        finish();
    }

    // ==================== 登录处理 ====================
    @Override
    public void phoneLoginSuccess(UserBean data) {

    }

    @Override
    public void getSMCodeSuccess() {

    }

    @Override
    public void findPwdSuccess(UserBean data) {

    }

    // ==================== 点击处理 ====================
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_ff_back_btn) {
            finish();
        }
    }

    // ==================== 抽象方法 ====================
    @Override
    protected abstract int getLayoutId();

    /**
     * Contract: returns true only when every field the screen needs is valid. With false it must
     * show no toast, since it runs on every keystroke.
     */
    protected abstract boolean checkInput(boolean isShowToast);

    // ==================== 协议处理 ====================

    protected void toggleAgreement(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The image and the flag change together, so the icon always matches agreementChecked.
        if (agreementChecked) {
            imageView.setImageResource(R.mipmap.radio_unselect);
            agreementChecked = false;
        } else {
            imageView.setImageResource(R.mipmap.radio_selected);
            agreementChecked = true;
        }
    }

    protected void updateButtonStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        // Silent validation decides whether the button looks enabled; it does not block clicks.
        if (checkInput(false)) {
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.base_bg_half_round_gradual_orange_btn);
        } else {
            textView.setTextColor(getResources().getColor(R.color.textGray));
            textView.setBackgroundResource(R.drawable.base_bg_half_round_gray_btn);
        }
    }

    // ==================== 校验 ====================
    protected boolean checkPhone(EditText editText, boolean isShowToast) {
        String phone = editText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (isShowToast) {
                // Messages are shown to the user as a toast.
                showToastText("请输入手机号");
            }
            return false;
        }
        // Validation runs on the normalized form, which is the same form the subclasses send to
        // the presenter.
        phone = PhoneFormatterProvider.normalize(phone);
        boolean phoneValid = PhoneFormatterProvider.isValid(phone);
        if (!phoneValid) {
            if (isShowToast) {
                showToastText("手机号输入有误");
            }
            return false;
        }
        return true;
    }

    protected boolean checkVerifyCode(EditText editText, boolean isShowToast) {
        String code = editText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            if (isShowToast) {
                showToastText("请输入验证码");
            }
            return false;
        }
        // Only the length is checked, from 4 to 6 inclusive: "12345" passes, "123" fails, and the
        // characters are not checked to be digits.
        if (code.length() < 4 || code.length() > 6) {
            if (isShowToast) {
                showToastText("验证码输入有误");
            }
            return false;
        }
        return true;
    }

    protected boolean checkPassword(EditText editText, boolean isShowToast) {
        String pwd = editText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            if (isShowToast) {
                KeyboardUtils.hideKeyboard(this);
                showToastText("请输入密码");
            }
            return false;
        }
        // Bounds are inclusive after trimming: 6 characters pass and 19 fail.
        if (pwd.length() < 6 || pwd.length() > 18) {
            if (isShowToast) {
                KeyboardUtils.hideKeyboard(this);
                showToastText("请输入6~18位密码");
            }
            return false;
        }
        return true;
    }

    protected boolean checkAgreement(boolean isShowToast) {
        if (!agreementChecked) {
            if (isShowToast) {
                KeyboardUtils.hideKeyboard(this);
                showToastText("请勾选服务条款");
            }
            return false;
        }
        return true;
    }

    // ==================== 隐私政策 ====================
    protected void setPrivacyText(TextView tvPrivacy) {
        if (tvPrivacy == null) {
            return;
        }
        //去除点击后背景色
        tvPrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The links are fixed character ranges of this string resource, 15 to 23 and 24 to 32 with
        // the end exclusive, so eight characters each. Changing the string's wording moves the
        // links onto other text.
        String privacyDesc = getResources().getString(R.string.login_privacy_policy_desc);
        SpannableStringBuilder ssb = new SpannableStringBuilder(privacyDesc);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                RouterManager.navigateToWebPage("https://app.example/ys/reg_teacher.html", "星辰老师助手用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Colors the link text and removes the default underline and shadow.
                textPaint.setColor(getResources().getColor(R.color.privacyPolicy));
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        }, 15, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                RouterManager.navigateToWebPage("https://app.example/ys/ys_teacher.html", "星辰老师助手用户隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(getResources().getColor(R.color.privacyPolicy));
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        }, 24, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(ssb);
    }

    // ==================== 倒计时 ====================
    protected void startCountdown() {
        // intervalRange emits 0 through 119, the first at once and then one per second. Results
        // are observed on the main thread, so the hooks may touch views.
        countdownDisposable = Flowable.intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Converts the count to the seconds remaining: emission 0 gives 120,
                        // emission 2 gives 118, and the last gives 1, so "0" is never passed.
                        onCountdownTick(countdownSeconds - aLong);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Called after the 120th emission, in place of a zero tick.
                        onCountdownFinished();
                    }
                })
                .subscribe();
    }

    /**
     * Hooks are no-ops here; subclasses that show a countdown override both.
     */
    protected void onCountdownTick(long aLong) {
    }

    protected void onCountdownFinished() {
    }

    private void loginIm(String userSig) {
        // An empty signature skips the IM sign-in entirely, and an already signed-in user is left
        // alone.
        if (TextUtils.isEmpty(userSig)) {
            return;
        }
        if (!TUILogin.isUserLogined()) {
            //im的登录id(userId)
            String userImId = PreferenceStore.getInstance().getString("user_im_ID");
            // The IM user id comes from the value stored under "user_im_ID", not from the
            // UserBean.
            LogUtil.info("imLogin", "userImId->" + userImId);
            //当前未登录
            TUILogin.login(AppContextHolder.getContext(), 0 /* IM SDKAppID */, userImId, userSig, new TUICallback() {
                @Override
                public void onError(int code, String msg) {
                    // Failures are logged and the SDK's message is shown as a toast; success is
                    // only logged.
                    LogUtil.info("imLogin", "imLogin errorCode = " + code + ", errorInfo = " + msg);
                    showToastText(msg);
                }

                @Override
                public void onSuccess() {
                    LogUtil.info("imLogin", "登录成功");
                }
            });
        }
    }
}
