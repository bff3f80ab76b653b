/*
 * An abstract base for screens that gives each subclass one fixed startup order: onCreate clears
 * the window background, styles the status bar, optionally injects ARouter fields and sets the
 * secure flag, inflates getLayoutId(), shows the loading placeholder, runs initView, initData and
 * initListener in that order, and then registers with the event bus. The IBaseView callbacks
 * (requestError, requestFail, tokenInvalid and the others) all dismiss the loading dialog first
 * and then report through a toast, a tip dialog or a bus event. The loading dialog, the
 * like-animation popup and the active flag are per-activity state that the pause, stop and destroy
 * callbacks tear down. The empty-state helpers switch shared views, found by the fixed ids
 * base_ll_no_data_container, base_img_no_data_icon and base_tv_no_data_desc, between loading,
 * no-data, no-network and content.
 */
package com.calsalia.baseproject.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.Toaster;
import com.calsalia.baseproject.R;
import com.calsalia.baseproject.UserInfoUtils;
import com.calsalia.baseproject.utils.DensityUtils;
import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.baseproject.view.CommonPopupWindow;
import com.calsalia.baseproject.view.TipDialog.TipDialog;
import com.calsalia.baseproject.view.like.LikeAnimationView;
import com.calsalia.easydev.base.activity.IBaseActivity;
import com.calsalia.easydev.other.LogUtil;
import com.calsalia.easydev.util.PopupPositionBuilder;
import com.calsalia.umengsharelib.ShareUtil;
import com.zaldenex.baseservicemodel.buseventbean.LoginSuccessEvent;
import com.zaldenex.baseservicemodel.login.bean.UserBean;
import app.navigation.RouterManager;
import com.calsalia.easydev.util.StatusBarUtil;
import com.calsalia.easydev.EasyDev;

import javax.inject.Inject;

/**
 * P is the presenter type; subclasses supply the layout id and the three init hooks, and the
 * presenter is field-injected and may be absent.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseActivity, IBaseView {

    private static final String TAG = "BaseActivity";

    protected int themeColor = Color.parseColor("#7a45f5");
    /**
     * Holds at most one loading dialog; it is set to null after dismissal so the next show call
     * builds a fresh one.
     */
    private OwLoadingDialog loadingDialog;

    /**
     * True from onStart, onRestart or onResume until onPause or onStop, so a paused but still
     * partly visible screen reports false.
     */
    private boolean active = false;

    /**
     * Nullable because injection may not happen; onDestroy detaches it and clears the reference.
     */
    @Inject
    @Nullable
    protected P presenter;

    /**
     * Non-null only while the like-animation popup exists; showLikeAnimation checks it so that
     * only one popup can show at a time.
     */
    private CommonPopupWindow popupWindow;

    /**
     * 应用状态不为1时退出
     */
    private void checkAppState() {
        int status = ActivityLifecycleTracker.getInstance(getApplication()).getStatus();
        if (status != 1) {
            exitApp();
        }
    }


    /**
     * Returns the framework content frame, which is the parent of the layout inflated in onCreate.
     */
    public View getContentView(){
        return  getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the reference lets the next showLikeAnimation call create a new popup
            // instead of returning early.
            popupWindow = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void hideLoadingView() {
        // Skips dismissal while the activity is finishing or destroyed, because its window may
        // already be detached; any exception that still occurs is logged and the reference
        // dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        try {
            // A dialog that exists but is not showing is left referenced;
            // showLoadingDialogWithMessage replaces it on its next call.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            loadingDialog = null;
            LogUtil.info(TAG, "hideLoadingView:" + e.getMessage());
        }
    }

    /**
     * 隐藏底栏
     */
    protected void hideNavigationBar() {
        // This replaces the whole system UI visibility value, so any flags set earlier are
        // cleared; IMMERSIVE keeps the bar hidden until the user swipes from the screen edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * 根据根布局是否为DrawerLayout选择显示位置
     */
    protected void showPopupView(int gravity) {
        // Inspects the root of the layout set from getLayoutId; a DrawerLayout root gets the top
        // builder, and any other root gets the bottom one.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0) instanceof DrawerLayout) {
            PopupPositionBuilder.top()
                    .setGravity(gravity)
                    .setOffset(0)
                    .attach(BaseActivity.this).show();
        } else {
            PopupPositionBuilder.bottom()
                    .setGravity(gravity)
                    .setOffset(0)
                    .attach(BaseActivity.this).show();
        }

    }

    public boolean isActive() {
        return active;
    }

    /**
     * Opt-in: when a subclass returns true, ARouter injects its fields in onCreate before initView
     * runs.
     */
    protected boolean isArouterEnabled() {
        return false;
    }

    public boolean isLogin() {
        // Login state depends only on a non-empty "token" preference; clearUserInfo writes ""
        // there, which makes this return false.
        return !TextUtils.isEmpty(PreferenceStore.getInstance().getString("token"));
    }

    /**
     * Returning true makes onCreate call setSecureFlag; no layout or window-size flags are
     * changed.
     */
    protected boolean isFullScreen() {
        return false;
    }

    public boolean isPortrait() {
        // Any value other than landscape, including an undefined orientation, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Requests of the previous user are cancelled and the home screen opened after the new user
     * is saved; a null user changes nothing.
     */
    protected void saveUserInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // The user is persisted and the LoginSuccessEvent posted before pending requests are
        // cancelled and the home route opened.
        UserInfoUtils.saveUser(getApplicationContext(), userBean);
        ToastUtils.saveUser(userBean);
        LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
        loginSuccessEvent.setUser(userBean);
        EasyDev.busManager().postEvent(loginSuccessEvent);
        EasyDev.httpManager().cancelAll();
        RouterManager.navigateToHome();
    }

    public void launchActivity(Class<?> clz) {
        launchActivityWithBundle(clz, null);
    }

    public void launchActivityWithBundle(Class<?> clz, @Nullable Bundle extras) {
        Intent intent = new Intent(this, clz);
        // Every launch through these helpers carries this flag set to true; the caller's extras
        // are merged afterwards, so a bundle with the same key overrides it.
        intent.putExtra("is_not_add_activity_list", true);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void launchActivityForResult(Class<?> clz, int requestCode) {
        launchActivityForResultWithBundle(clz, null, requestCode);
    }

    /**
     * Same as launchActivityWithBundle, but the result comes back to onActivityResult with
     * requestCode.
     */
    public void launchActivityForResultWithBundle(Class<?> clz, @Nullable Bundle extras, int requestCode) {
        Intent intent = new Intent(this, clz);

        intent.putExtra("is_not_add_activity_list", true);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also handed to ShareUtil together with this
        // activity.
        ShareUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so the theme's window background is not drawn and only the
        // layout's own background shows.
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBar(this, true, R.color.white);

        if (isArouterEnabled()) {
            // Runs before setContentView and the init hooks, so injected fields are already set
            // when initView reads them.
            ARouter.getInstance().inject(this);
        }

        if (isFullScreen()) {
            setSecureFlag();
        }

        // An id of 0 skips inflation; the placeholder lookups then find nothing, and a subclass
        // must set its content itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Must follow setContentView because it looks up ids in the inflated layout; the init
        // hooks may then switch to content or an empty state.
        showLoadingPlaceholder();
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();

        // Registration happens after all three init hooks, so the views they set up exist before
        // any bus event reaches this activity.
        EasyDev.busManager().register(this);
    }

    @Override
    protected void onDestroy() {
        DensityUtils.restoreDensity(this);

        // Unregistered before super.onDestroy, so no bus events arrive during teardown.
        EasyDev.busManager().unregister(this);

        super.onDestroy();
        // The presenter is detached after the framework teardown and then nulled, so no further
        // calls reach it through this field.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        // Leaving the foreground dismisses both the loading dialog and the like popup, so neither
        // stays attached to a window going into the background.
        hideLoadingView();
        dismissPopup();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // ShareUtil writes its state into the same bundle after the framework has saved the view
        // hierarchy.
        ShareUtil.saveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
        // Hides only the loading dialog; the popup was already dismissed in onPause.
        hideLoadingView();
    }

    protected void exitApp() {
        // Cancels all pending HTTP requests, opens the splash route and finishes only this
        // activity.
        EasyDev.httpManager().cancelAll();
        LogUtil.debug("appkill: app 进程被杀死");
        RouterManager.navigateToSplash();
        finish();
    }

    @Override
    public void requestError(String domain, String errCode) {
        hideLoadingView();
        // domain and errCode are ignored; every call shows the same generic network error string.
        showToastText(getResources().getString(R.string.base_net_error));
    }

    @Override
    public void requestFail(String domain, String errCode, String msg) {
        hideLoadingView();
        // A null or empty server message still dismisses the loading dialog but shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToastText(msg);
    }

    @Override
    public void requestFailDialogTip(String domain, String errCode, String msg) {
        hideLoadingView();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The click listener is empty, so the confirm button triggers no extra action.
        showTipDialogWithButton("提示", msg, "确定", new DialogBtnClickListener() {

            @Override
            public void onDialogBtnClick() {
            }
        });
    }

    @Override
    public void requestSuccess(String action) {
        hideLoadingView();
    }

    protected void saveTimeDifference(String sys_error_time) {
        if (TextUtils.isEmpty(sys_error_time)) {
            return;
        }
        try {
            // Worked example: a server value of "1000500" with a local clock of 1000000 stores
            // "500", so a positive value means the server is ahead. A non-numeric value throws
            // NumberFormatException, which is swallowed and leaves the old stored value unchanged.
            long serverTime = Long.parseLong(sys_error_time);
            long timeMillis = System.currentTimeMillis();
            long difference = serverTime - timeMillis;
            PreferenceStore.getInstance().putString("system_phone_time_difference", String.valueOf(difference));
        } catch (Exception e) {
        }
    }

    public void setSecureFlag() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void showLoadingPlaceholder() {
        try {
            // Each view is null-checked so that layouts without the empty-state views still work,
            // and the whole body is also guarded by the catch.
            View llNoDataContainer = findViewById(R.id.base_ll_no_data_container);
            if (llNoDataContainer != null) {
                llNoDataContainer.setVisibility(View.VISIBLE);
                // Removes any retry listener left behind by showNoNetRetryView.
                llNoDataContainer.setOnClickListener(null);
            }

            ImageView imgNoDataIcon = findViewById(R.id.base_img_no_data_icon);
            TextView tvNoDataDesc = findViewById(R.id.base_tv_no_data_desc);

            if (imgNoDataIcon != null) {
                EasyDev.imageManager().loadGifRes(R.mipmap.base_loading, imgNoDataIcon);
            }

            if (tvNoDataDesc != null) {
                tvNoDataDesc.setText("数据加载中...");
                tvNoDataDesc.setTextColor(getResources().getColor(R.color.textGray));
            }
        } catch (Exception e) {
        }
    }

    public void showLikeAnimation() {
        // A second call while the popup is showing returns early and does not restart the
        // animation.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Inflated without a parent, so the root's layout params are ignored and the popup sizes
        // itself.
        View contentView = LayoutInflater.from(this).inflate(R.layout.base_layout_give_like_popupwin, null);
        LikeAnimationView likeAnimationView = contentView.findViewById(R.id.base_like_animation_view);
        likeAnimationView.setVisibility(View.VISIBLE);

        likeAnimationView.setAnimationListener(new LikeAnimationView.AnimationListener() {
            @Override
            public void onFinish() {
                if (likeAnimationView != null) {
                    likeAnimationView.setVisibility(View.GONE);
                }
                // Dismissing once the animation finishes frees the popup slot for the next call.
                dismissPopup();
            }
        });

        View parentView = getWindow().getDecorView().findViewById(android.R.id.content);

        // The popup is built non-focusable and set again below, so key events such as back still
        // go to the activity.
        popupWindow = new CommonPopupWindow.PopupBuilder(this)
                .setContentView(contentView)//设置主布局
                .setFocusable(false)//是否获取焦点
                .setBackgroundAlpha(1f)
                .create();

        popupWindow.setFocusable(false);
        // The popup is centred over the content frame with no offset, and the animation starts
        // only after it is shown.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        likeAnimationView.playLikeAnimation();
    }

    public void showLoadingDialog(Context context) {
        // The passed context is only null-checked; the dialog is always built on this activity.
        if (context == null) {
            return;
        }
        showLoadingDialogWithMessage(context, null);
    }

    public void showLoadingDialogWithMessage(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // If a dialog is already showing, nothing changes, including its message; for example, a
        // second call with "Saving" leaves the first dialog's text in place.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new OwLoadingDialog(this, R.style.LoadingDialogTheme, msg);
            loadingDialog.show();
        }
    }

    public void showNoDataMessage(View okView, String msg) {
        int icon = R.mipmap.icon_no_data;
        showNoDataWithIcon(okView, msg, icon);
    }

    public void showNoDataWithIcon(View okView, String msg, int iconId) {
        // An empty or null message falls back to the default no-data text.
        if (TextUtils.isEmpty(msg)) {
            msg = "暂无数据";
        }
        View llNoDataContainer = findViewById(R.id.base_ll_no_data_container);
        if (llNoDataContainer != null) {
            llNoDataContainer.setVisibility(View.VISIBLE);
            llNoDataContainer.setOnClickListener(null);
        }
        if (okView != null) {
            okView.setVisibility(View.GONE);
        }

        ImageView imgNoDataIcon = findViewById(R.id.base_img_no_data_icon);
        TextView tvNoDataDesc = findViewById(R.id.base_tv_no_data_desc);

        // Resource ids are positive, so 0 or a negative value selects the default icon;
        // showNoDataWithIcon(view, null, 0) shows the default text and icon_no_data.
        if (iconId <= 0) {
            iconId = R.mipmap.icon_no_data;
        }
        if (imgNoDataIcon != null) {
            EasyDev.imageManager().loadResNoHolder(iconId, imgNoDataIcon);
        }

        if (tvNoDataDesc != null) {
            tvNoDataDesc.setText(msg);
            tvNoDataDesc.setTextColor(getResources().getColor(R.color.textGray));
        }
    }

    /**
     * With a listener, a tap anywhere on the container triggers a retry and the text invites
     * tapping; with null, the text suggests pull-to-refresh instead.
     */
    public void showNoNetRetryView(View okView, NoNetRefreshListener refreshListener) {
        View llNoDataContainer = findViewById(R.id.base_ll_no_data_container);
        ImageView imgNoDataIcon = findViewById(R.id.base_img_no_data_icon);
        TextView tvNoDataDesc = findViewById(R.id.base_tv_no_data_desc);

        if (llNoDataContainer != null) {
            llNoDataContainer.setVisibility(View.VISIBLE);
            if (refreshListener != null) {
                if (tvNoDataDesc != null) {
                    tvNoDataDesc.setText("网络不给力，轻触屏幕重试");
                }
                llNoDataContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (refreshListener != null) {
                            refreshListener.onNoNetClickRefresh();
                        }
                    }
                });
            } else {
                if (tvNoDataDesc != null) {
                    tvNoDataDesc.setText("网络不给力，下拉刷新试试");
                    tvNoDataDesc.setTextColor(getResources().getColor(R.color.textGray));
                }
            }
        }
        // okView is hidden only when the container exists, so a layout without one keeps its
        // content visible.
        if (llNoDataContainer != null && okView != null) {
            okView.setVisibility(View.GONE);
        }
        // The no-network icon is set whatever listener is passed.
        if (imgNoDataIcon != null) {
            int resId = R.mipmap.icon_no_net;
            EasyDev.imageManager().loadResNoHolder(resId, imgNoDataIcon);
        }
    }

    public void showNoDataView(View okView) {
        showNoDataWithIcon(okView, "暂无数据", R.mipmap.icon_no_data);
    }

    public void showNoNetView(View okView) {
        showNoNetRetryView(okView, null);
    }

    public void showPageContent(View okView) {
        View llNoDataContainer = findViewById(R.id.base_ll_no_data_container);
        if (llNoDataContainer != null) {
            // Restores the default icon and text while hiding the container, so a later empty
            // state does not show stale loading or no-network content.
            llNoDataContainer.setVisibility(View.GONE);
            llNoDataContainer.setOnClickListener(null);
        }
        if (okView != null) {
            okView.setVisibility(View.VISIBLE);
        }

        ImageView imgNoDataIcon = findViewById(R.id.base_img_no_data_icon);
        TextView tvNoDataDesc = findViewById(R.id.base_tv_no_data_desc);

        if (imgNoDataIcon != null) {
            EasyDev.imageManager().loadResNoHolder(R.mipmap.icon_no_data,
                    imgNoDataIcon);
        }

        if (tvNoDataDesc != null) {
            tvNoDataDesc.setText("暂无数据");
        }
    }

    public TipDialog showTipDialog(String title, String msg) {
        // Title and message only, with no buttons.
        return buildTipDialog(title, msg, null, null, null, null, true, true);
    }

    public TipDialog showTipDialogWithButton(String title, String msg, String posBtnText,
                                             DialogBtnClickListener clickListener) {
        return buildTipDialog(title, msg, posBtnText, clickListener, null, null, true, true);
    }

    public TipDialog showTipDialogWithTwoButtons(String title, String msg, String posBtnText,
                                                 DialogBtnClickListener posClickListener,
                                                 String negBtnText,
                                                 DialogBtnClickListener negClickListener) {
        return buildTipDialog(title, msg, posBtnText, posClickListener, negBtnText, negClickListener, true, true);
    }

    public TipDialog buildTipDialog(
            String title, String msg, String posBtnText,
            DialogBtnClickListener posClickListener,
            String negBtnText,
            DialogBtnClickListener negClickListener,
            boolean cancelable, boolean cancelTouchOutside) {
        TipDialog.Builder builder = new TipDialog.Builder(this);
        // A dim amount of 1 fully dims the screen behind the dialog.
        builder.setDimAmount(1f);
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(cancelable);
        builder.setCancelable(cancelTouchOutside);

        // Tablets use a width ratio of 0.6 in any orientation; phones use 0.9 in portrait and 0.45
        // in landscape.
        if (DensityUtil.isTablet(getApplicationContext())) {
            builder.setWidthRatio(0.6F);
        } else {
            if (isPortrait()) {
                builder.setWidthRatio(0.9F);
            } else {
                builder.setWidthRatio(0.45F);
            }
        }

        // Null or empty strings are left out, so showTipDialog with null buttons builds a dialog
        // with no buttons, while a button with text but a null listener is still shown.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (!TextUtils.isEmpty(posBtnText)) {
            builder.setPositiveButton(posBtnText, new TipDialog.OnClickPositiveListener() {

                @Override
                public void onClick(View v) {
                    if (posClickListener != null) {
                        posClickListener.onDialogBtnClick();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(negBtnText)) {
            builder.setNegativeButton(negBtnText, new TipDialog.OnClickNegativeListener() {

                @Override
                public void onClick(View v) {
                    if (negClickListener != null) {
                        negClickListener.onDialogBtnClick();
                    }
                }
            });
        }
        // The dialog is shown here; callers of showTipDialog and its variants get it back to listen
        // for its dismissal.
        TipDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    public void showToastRes(final int resId) {
        // Off the main thread, the toast is posted to the main looper; on the main thread, it
        // shows at once.
        if (!isMainThread()) {
            //不在主线程中调用
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toaster.show(resId);
                }
            });
        } else {
            Toaster.show(resId);
        }
    }

    public void showToastText(String msg) {
        // Only null is dropped; an empty string is still passed to Toaster.
        if (msg == null) {
            return;
        }
        if (!isMainThread()) {
            //不在主线程中调用
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toaster.show(msg);
                }
            });
        } else {
            Toaster.show(msg);
        }

    }

    public void openLink(String url) {
        // Null is dropped; off-main-thread calls are posted to the main looper like the toast
        // helpers.
        if (url == null) {
            return;
        }
        if (!isMainThread()) {
            //不在主线程中调用
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.openUrl(BaseActivity.this, url);
                }
            });
        } else {
            ToastUtils.openUrl(this, url);
        }
    }


    @Override
    public void startActivity(Intent intent) {
        // super runs first; the fade applies only when the intent names a component, so implicit
        // intents keep the default transition.
        super.startActivity(intent);

        if (intent == null) {
            return;
        }
        if (intent.getComponent() == null) {
            return;
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same rule as startActivity: only explicit intents get the fade.
        super.startActivityForResult(intent, requestCode);
        if (intent == null) {
            return;
        }
        if (intent.getComponent() == null) {
            return;
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void systemTimeError(String sys_error_time) {
        hideLoadingView();
        // The loading dialog is dismissed, and the server time reported by the error is turned
        // into a stored clock offset.
        saveTimeDifference(sys_error_time);
    }

    @Override
    public void tokenInvalid() {
        hideLoadingView();
        // Only a LogoutEvent is posted; stored credentials are not cleared here, which
        // clearUserInfo does separately.
        postTokenInvalid();
    }

    protected void postTokenInvalid() {
        LogoutEvent logoutEvent = new LogoutEvent();
        EasyDev.busManager().postEvent(logoutEvent);
    }

    protected boolean isMainThread() {
        // True only on the thread that owns the main looper; the toast and link helpers use it to
        // decide whether to post.
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    public void clearUserInfo(Context context) {
        if (context == null) {
            return;
        }
        // Clears the five user keys to empty strings, after which isLogin returns false; the
        // context is only null-checked.
        PreferenceStore.getInstance().putString("token", "");
        PreferenceStore.getInstance().putString("user_ID", "");
        PreferenceStore.getInstance().putString("user_name", "");
        PreferenceStore.getInstance().putString("user_photo", "");
        PreferenceStore.getInstance().putString("user_type", "");
    }

    /**
     * Called from onCreate after setContentView and the loading placeholder, before initData.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Called after initView with the same saved state bundle.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * The last init hook, called just before bus registration.
     */
    protected abstract void initListener();

    /**
     * Fixed answers to IBaseActivity that subclasses may override.
     */
    @Override
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    public boolean isUseFragment() {
        return true;
    }

    /**
     * Read twice in onCreate; returning 0 skips setContentView entirely.
     */
    protected abstract int getLayoutId();
}
