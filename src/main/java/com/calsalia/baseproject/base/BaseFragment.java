/*
 * Base fragment that inflates its layout once and runs the subclass hooks initView, initListener
 * and initData through lazyLoad, at most once per view. It also gives subclasses helpers for
 * navigation, toasts, dialogs and a shared loading, no-data and no-network placeholder inside
 * rootView. Loading starts in onActivityCreated, or, when isLazyLoad returns true, only once
 * setUserVisibleHint reports the fragment visible. The isViewCreated and isDataInitialized flags
 * gate that load, and onDestroyView resets both. The IBaseView callbacks, driven by the presenter,
 * close the progress dialog and then show a toast or tip dialog, store a clock offset or post a
 * logout event.
 */
package com.calsalia.baseproject.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.Toaster;
import com.calsalia.baseproject.R;
import com.calsalia.baseproject.UserInfoUtils;
import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.baseproject.view.CommonPopupWindow;
import com.calsalia.baseproject.view.LoadingDialog;
import com.calsalia.baseproject.view.TipDialog.TipDialog;
import com.calsalia.baseproject.view.like.LikeAnimationView;
import com.calsalia.easydev.base.fragment.IBaseFragment;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.buseventbean.LoginSuccessEvent;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

import javax.inject.Inject;

import com.calsalia.easydev.EasyDev;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseFragment, IBaseView {
    private static final String TAG = "BaseFragment";
    /**
     * Inflated once in onCreateView and kept after onDestroyView, so a later onCreateView returns
     * the same view; the placeholder helpers call findViewById on it without a null check.
     */
    public View rootView;
    /**
     * Set in onAttach by casting the context.
     */
    protected Activity mActivity;
    /**
     * Like popup while it is up; dismissLikePopup nulls it so the next showLikePopup builds a new
     * one.
     */
    private CommonPopupWindow popupWindow;

    //当前fragment视图是否已经对用户可见
    protected boolean isVisibleToUser;
    //当前fragment是否已加载过数据
    protected boolean isDataInitialized;
    //ui 初始化标记
    private boolean isViewCreated;


    /**
     * Static, so every BaseFragment instance shares one global loading dialog; showGlobalLoading
     * and dismissGlobalLoading from any fragment act on the same dialog.
     */
    public static LoadingDialog globalLoadingDialog;
    /**
     * Per-fragment progress dialog; dismissLoadingDialog closes and nulls it on pause, on view
     * destruction and in every request callback.
     */
    private OwLoadingDialog loadingDialog;

    /**
     * Filled by the Dagger members injector and may remain null; onDestroy checks it before
     * detaching.
     */
    @Inject
    @Nullable
    protected P mPresenter;


    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void navigate(Class<?> clz) {
        navigate(clz, null);
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void navigate(Class<?> clz, Bundle bundle) {
        // A null bundle adds no extras; startActivity here is this class's override, so the fade
        // transition applies.
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面(带返回值)
     *
     * @param clz 所跳转的目的Activity类
     */
    public void navigateForResult(Class<?> clz, int requestCode) {
        navigateForResult(clz, null, requestCode);
    }

    /**
     * 跳转页面(带返回值)
     *
     * @param clz 所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void navigateForResult(Class<?> clz, Bundle bundle, int requestCode) {
        // Goes through this class's startActivityForResult override, so the same fade transition
        // applies.
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 保存服务器时间与本机时间的差值
     *
     * @param timeDiff 服务器时间戳
     */
    protected void saveTimeDifference(String timeDiff) {
        // Empty input, or input that does not parse as a long, stores nothing, because the
        // exception is swallowed.
        String millisecond = null;
        if (!TextUtils.isEmpty(timeDiff)) {
            try {
                long timeStamp = Long.parseLong(timeDiff);

                // Server time minus device time in milliseconds: a server stamp of 1000500 with a
                // device clock of 1000000 stores "500".
                timeStamp = timeStamp - System.currentTimeMillis();
                millisecond = String.valueOf(timeStamp);

                //保持时间差，并在此时间戳上添加毫秒即为对的毫秒数
                PreferenceStore.getInstance().putString("system_phone_time_difference", millisecond);

            } catch (Exception e) {
            }
        }
    }


    /**
     * 显示加载
     */
    public void showLoadingView() {
        // Reuses the container, icon and text views shared with showNoDataView, showNoNetView and
        // showContentView; only the drawable and text differ.
        int viewRes = R.id.base_ll_no_data_container;
        int imageRes = R.id.base_img_no_data_icon;
        int descRes = R.id.base_tv_no_data_desc;
        int drawRes = R.mipmap.base_loading;
        try {
            View container = rootView.findViewById(viewRes);
            if (container != null) {
                container.setVisibility(View.VISIBLE);
                // Drops any retry listener that showNoNetView left on the container.
                container.setOnClickListener(null);
            }
            ImageView imageView;
            TextView textView;
            imageView = rootView.findViewById(imageRes);
            textView = rootView.findViewById(descRes);
            if (imageView != null) {
                EasyDev.imageManager().loadGifRes(drawRes, imageView);
            }
            if (textView != null) {
                textView.setText("\u6570\u636e\u52a0\u8f7d\u4e2d...");
            }
        } catch (Exception e) {
            // Any failure, including a null rootView, is logged instead of thrown.
            LogUtil.e("loadGifRes(): e->" + e.toString());
        }
    }

    public void showLikePopup() {
        // Returns while a popup is up, so repeated calls do not stack popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.base_layout_give_like_popupwin, null);

        LikeAnimationView likeAnimationView = contentView.findViewById(R.id.base_like_animation_view);
        likeAnimationView.setVisibility(View.VISIBLE);

        // When the animation ends, the view is hidden and the popup dismissed; dismissing nulls
        // popupWindow so a later call can show it again.
        likeAnimationView.setAnimationListener(new LikeAnimationView.AnimationListener() {
            @Override
            public void onFinish() {
                if (likeAnimationView != null) {
                    likeAnimationView.setVisibility(View.GONE);
                }
                dismissLikePopup();
            }
        });

        popupWindow = new CommonPopupWindow.PopupBuilder(getActivity())
                .setContentView(contentView)
                .setOutsideTouchable(false)
                .setBackgroundAlpha(1.0f)
                .create();
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // Started after showAtLocation, so the animation plays inside the visible popup.
        likeAnimationView.playLikeAnimation();
    }

    /**
     * 带进度条的加载框
     */
    public void showLoadingDialog(Context context) {
        if (context == null)
            return;
        showLoadingDialog(context, null);
    }

    /**
     * 带进度条的加载框
     */
    public void showLoadingDialog(Context context, String msg) {
        if (context == null)
            return;
        // While this fragment's dialog is showing, a second call neither replaces it nor changes
        // its message.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // Built on the host activity from getActivity(); the context argument only gates the call.
        loadingDialog = new OwLoadingDialog(getActivity(), R.style.LoadingDialogTheme, msg);
        loadingDialog.show();
    }


    /**
     * 显示无数据
     *
     * @param view 主体数据显示区域
     */
    public void showNoDataView(View view) {
        // Shows the placeholder with the no-data icon and text and hides the caller's content
        // view. The content is hidden only when the container exists, so a layout without the
        // placeholder leaves the content visible.
        int viewRes = R.id.base_ll_no_data_container;
        int imageRes = R.id.base_img_no_data_icon;
        int descRes = R.id.base_tv_no_data_desc;
        int drawRes = R.mipmap.icon_no_data;

        View container = rootView.findViewById(viewRes);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(null);
        }
        if (container != null) {
            view.setVisibility(View.GONE);
        }
        ImageView imageView;
        TextView textView;
        imageView = rootView.findViewById(imageRes);
        textView = rootView.findViewById(descRes);
        if (imageView != null) {
            EasyDev.imageManager().loadResNoHolder(drawRes, imageView);
        }
        if (textView != null) {
            textView.setText("\u6682\u65e0\u6570\u636e");
        }
    }

    /**
     * 无网络错误
     *
     * @param view 主体数据显示区域
     */
    public void showNoNetView(View view) {
        // Passes no listener, so no click listener is set on the container.
        showNoNetView(view, null);
    }

    /**
     * 无网络错误
     *
     * @param view 主体数据显示区域
     */
    public void showNoNetView(View view, final NoNetRefreshListener refreshListener) {
        int viewRes = R.id.base_ll_no_data_container;
        int imageRes = R.id.base_img_no_data_icon;
        int descRes = R.id.base_tv_no_data_desc;
        int drawRes = R.mipmap.icon_no_net;

        View container = rootView.findViewById(viewRes);
        ImageView imageView = rootView.findViewById(imageRes);
        TextView textView = rootView.findViewById(descRes);

        if (container != null) {
            container.setVisibility(View.VISIBLE);

            // The prompt text depends on whether a listener is given; with one, the whole
            // container becomes the retry target.
            if (refreshListener != null) {
                if (textView != null) {
                    textView.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8f7b\u89e6\u5c4f\u5e55\u91cd\u8bd5");
                }
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refreshListener != null) {
                            refreshListener.onNoNetClickRefresh();
                        }
                    }
                });
            } else {
                if (textView != null) {
                    textView.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u4e0b\u62c9\u5237\u65b0\u8bd5\u8bd5");
                }
            }
        }
        if (container != null) {
            view.setVisibility(View.GONE);
        }
        if (imageView != null) {
            EasyDev.imageManager().loadResNoHolder(drawRes, imageView);
        }
    }

    /**
     * 显示主体内容
     *
     * @param view 主体数据显示区域
     */
    public void showContentView(View view) {
        // Reverses the placeholder helpers: hides the container, drops its click listener and
        // shows the caller's content view, again only when the container exists. It also resets
        // the icon and text to the no-data state.
        int viewRes = R.id.base_ll_no_data_container;
        int imageRes = R.id.base_img_no_data_icon;
        int descRes = R.id.base_tv_no_data_desc;
        int drawRes = R.mipmap.icon_no_data;

        View container = rootView.findViewById(viewRes);
        if (container != null) {
            container.setVisibility(View.GONE);
            container.setOnClickListener(null);
        }
        if (container != null) {
            view.setVisibility(View.VISIBLE);
        }
        ImageView imageView;
        TextView textView;
        imageView = rootView.findViewById(imageRes);
        textView = rootView.findViewById(descRes);
        if (imageView != null) {
            EasyDev.imageManager().loadResNoHolder(drawRes, imageView);
        }
        if (textView != null) {
            textView.setText("\u6682\u65e0\u6570\u636e");
        }
    }

    protected void showGlobalLoading(Context context, String msg) {
        // Created with the given context unless one is already showing, which is then reused.
        if (globalLoadingDialog == null || !globalLoadingDialog.isShowing()) {
            globalLoadingDialog = LoadingDialog.create(context);
        }
        // Applied on every call, whether the dialog was just created or reused; a null msg keeps
        // the current text.
        globalLoadingDialog.setCanceledOnTouchOutside(false);
        if (msg != null) {
            globalLoadingDialog.setMessage(msg);
        }
        if (!globalLoadingDialog.isShowing()) {
            globalLoadingDialog.show();
        }
    }

    /**
     * All three overloads delegate to createTipDialog with cancel on outside touch and on back
     * enabled; an empty button text leaves that button out.
     */
    public TipDialog showTipDialog(String title, String content) {
        return createTipDialog(title, content, null, null, null, null, true, true);
    }

    public TipDialog showTipDialog(String title, String content, String positiveBtnText, DialogBtnClickListener positiveListener) {
        return createTipDialog(title, content, positiveBtnText, positiveListener, null, null, true, true);
    }

    public TipDialog showTipDialog(String title, String content, String positiveBtnText, DialogBtnClickListener positiveListener, String negativeBtnText, DialogBtnClickListener negativeListener) {
        return createTipDialog(title, content, positiveBtnText, positiveListener, negativeBtnText, negativeListener, true, true);
    }

    public TipDialog createTipDialog(String title, String content, String positiveBtnText, DialogBtnClickListener positiveListener, String negativeBtnText, DialogBtnClickListener negativeListener, boolean isCancelTouchOutSide, boolean cancelable) {
        TipDialog.Builder builder = new TipDialog.Builder(getActivity());
        // 设置内容宽度比例
        builder.setWidthRatio(1.0f);
        builder.setCanceledOnTouchOutside(true);
        // 设置物理返回键是否消失
        builder.setCancelable(isCancelTouchOutSide);
        builder.setCancelable(cancelable);
        // 设置内容高度比例
        if (DensityUtil.isTablet(getContext())) {
            builder.setHeightRatio(0.6f);
        } else {
            if (isPortrait()) {
                builder.setHeightRatio(0.9f);
            } else {
                builder.setHeightRatio(0.45f);
            }
        }

        // An empty title or content is skipped, so the builder is not given it.
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        if (!TextUtils.isEmpty(content))
            builder.setMessage(content);

        // A null listener with non-empty text still adds the button, whose click then calls
        // nothing here.
        if (!TextUtils.isEmpty(positiveBtnText)) {
            builder.setPositiveButton(positiveBtnText, new TipDialog.OnClickPositiveListener() {
                @Override
                public void onClick(View view) {
                    if (positiveListener != null) {
                        positiveListener.onDialogBtnClick();
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(negativeBtnText)) {
            builder.setNegativeButton(negativeBtnText, new TipDialog.OnClickNegativeListener() {
                @Override
                public void onClick(View view) {
                    if (negativeListener != null) {
                        negativeListener.onDialogBtnClick();
                    }
                }
            });
        }


        // Shown here, as the showTipDialog names say; the caller gets it back to listen for its dismissal.
        TipDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    /**
     * Returns when there is no context. Off the main thread, the toast is posted to the main
     * looper, and isAdded is checked when the task runs because the fragment may be removed before
     * then.
     */
    public void showToast(final int resId) {
        if (getContext() == null) {
            return;
        }
        if (!isMainThread()) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        Toaster.show(resId);
                }
            });
        } else {
            if (isAdded())
                Toaster.show(resId);
        }
    }

    /**
     * Same as the resource overload, but it also ignores a null string.
     */
    public void showToast(final String info) {
        if (info == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!isMainThread()) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        Toaster.show(info);
                }
            });
        } else {
            if (isAdded())
                Toaster.show(info);
        }
    }

    /**
     * Same threading as showToast but shows through ToastUtils; the posted task fetches
     * getContext() again when it runs.
     */
    public void showMessage(final String info) {
        if (info == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!isMainThread()) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        ToastUtils.show(getContext(), info);
                    }
                }
            });
        } else if (isAdded()) {
            ToastUtils.show(getContext(), info);
        }
    }

    protected void postLogoutEvent() {
        // Posts an empty LogoutEvent on the EasyDev bus to any subscriber for that type.
        LogoutEvent logoutEvent = new LogoutEvent();
        EasyDev.busManager().postEvent(logoutEvent);
    }

    public void onReceiveMessage(String topicPayload) {

    }

    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Overwrites the stored token and user fields with empty strings rather than removing them,
     * which makes isLoggedIn return false; a null context skips the clearing.
     */
    public void clearUserInfo(Context context) {
        if (context == null) {
            return;
        }
        PreferenceStore.getInstance().putString("token", "");
        PreferenceStore.getInstance().putString("user_ID", "");
        PreferenceStore.getInstance().putString("user_tel", "");
        PreferenceStore.getInstance().putString("user_name", "");
        PreferenceStore.getInstance().putString("user_photo", "");
        PreferenceStore.getInstance().putString("user_type", "");
    }

    @Override
    public boolean isUseEventBus() {
        return false;
    }

    protected void dismissGlobalLoading() {
        // Nulls the static dialog, so the next showGlobalLoading creates a new one with its
        // caller's context.
        if (globalLoadingDialog != null) {
            globalLoadingDialog.dismiss();
            globalLoadingDialog = null;
        }
    }

    public void dismissLikePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void dismissLoadingDialog() {
        // If dismiss fails, the error is logged and the reference is still dropped, so the next
        // showLoadingDialog starts fresh.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            loadingDialog = null;
            LogUtil.i("BaseFragment", "hideLoadingView:" + e.getMessage());
        }
    }

    /**
     * onActivityCreated 初始化arouter和ui
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isArouterInjectEnabled())
        //如果是路由调转，则必须依赖注入，否则参数接收不到
        ARouter.getInstance().inject(this);
        // Set before the load check so a later setUserVisibleHint(true) can start lazyLoad when
        // lazy loading is on.
        isViewCreated = true;
        // Without lazy loading, data loads here at once; with it, data loads here only if the
        // fragment was marked visible before this point, otherwise setUserVisibleHint loads it
        // later.
        if (!isLazyLoad() || isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        this.mActivity = (Activity) context;
    }


    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates only once per fragment instance; a recreated view reuses the stored rootView.
        if (rootView == null) {

            try {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // A bad layout id leaves rootView null after the caught exception, and this check then
            // throws with a message, so the failure surfaces here rather than later in the
            // helpers.
            Preconditions.checkNotNull(rootView, "\u6839\u5e03\u5c40\u7684id\u975e\u6cd5\u5bfc\u81f4\u6839\u5e03\u5c40\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!");
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view, so late request callbacks find it null and BasePresenter
        // drops them.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    /**
     * 重置加载标记，视图重新创建后会再次加载数据
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the progress dialog so it does not outlive the view.
        dismissLoadingDialog();
        isViewCreated = false;
        isDataInitialized = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the progress dialog and the like popup on every pause.
        dismissLoadingDialog();
        dismissLikePopup();
    }

    //fragment懒加载
    public void lazyLoad() {
        //避免重复加载数据
        if (!isDataInitialized) {
            //初始化数据
            isDataInitialized = true;
            // initView and initListener run here rather than in onCreateView, so with lazy loading
            // they wait until the fragment is visible.
            initView();
            initListener();
            // Runs before initData, so a subclass that shows content synchronously in initData
            // replaces the loading view.
            showLoadingView();
            initData();
        }
    }

    public void onReload() {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(Bundle  outState) {

    }

    @Override
    public void requestError(String action, String info) {
        dismissLoadingDialog();
        // Shows the generic network error string; the isAdded check guards getResources, which
        // needs an attached fragment.
        if (isAdded())
            showToast(getResources().getString(R.string.base_net_error));
    }

    @Override
    public void requestFail(String action, String code, String info) {
        // Dismisses the dialog first, so it closes even when an empty message returns without a
        // toast.
        dismissLoadingDialog();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        showToast(info);
    }

    @Override
    public void requestFailDialogTip(String action, String code, String info) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // A one-button tip dialog whose click adds no action of its own.
        showTipDialog("\u63d0\u793a", info, "\u786e\u5b9a", new DialogBtnClickListener() {
            @Override
            public void onDialogBtnClick() {

            }
        });
    }

    @Override
    public void requestSuccess(String action) {
        dismissLoadingDialog();
    }

    /**
     * Returns false by default; subclasses that return true get ARouter injection in
     * onActivityCreated.
     */
    protected boolean isArouterInjectEnabled(){
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads only when lazy loading is on, the view exists and the fragment became visible. A
        // hint that arrives before onActivityCreated is stored, and onActivityCreated loads
        // instead. Later visible hints do nothing because lazyLoad checks isDataInitialized.
        if (isLazyLoad() && isViewCreated && isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 全局统一入口跳转
     *
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        // The fade applies only for intents with an explicit component while attached to an
        // activity; other intents keep the default transition.
        super.startActivity(intent);
        if (intent == null) {
            return;
        }
        if (intent.getComponent() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 全局统一入口跳转
     *
     * @param intent
     * @param requestCode
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same fade rule as startActivity.
        super.startActivityForResult(intent, requestCode);
        if (intent == null) {
            return;
        }
        if (intent.getComponent() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void systemTimeError(String timeDiff) {
        // BasePresenter reaches this for response code "T"; the message is used as the server
        // timestamp and stored as an offset.
        dismissLoadingDialog();
        saveTimeDifference(timeDiff);
    }

    //是否需要Fragment懒加载
    protected boolean isLazyLoad() {
        // Override to return true to defer loading until setUserVisibleHint reports visibility.
        return false;
    }

    protected abstract void initView();

    /**
     * Must name an inflatable layout; onCreateView throws if inflation leaves rootView null.
     */
    abstract protected int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void tokenInvalid() {
        // BasePresenter reaches this for response code "L"; it posts LogoutEvent after closing the
        // dialog but does not clear stored user data.
        dismissLoadingDialog();
        postLogoutEvent();
    }

    public boolean isLoggedIn() {
        // Any non-empty stored token counts as logged in.
        return !TextUtils.isEmpty(PreferenceStore.getInstance().getString("token"));
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;// portrait
    }

    protected void onLoginSuccess(UserBean user) {
        // An empty token leaves the stored token unchanged. The user is then saved, and a
        // LoginSuccessEvent carrying the user is posted; a null user throws here.
        String token = user.getToken();
        if (!TextUtils.isEmpty(token))
            PreferenceStore.getInstance().putString("token", token);

        UserInfoUtils.saveUser(getContext(), user);

        LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
        loginSuccessEvent.setUser(user);
        EasyDev.busManager().postEvent(loginSuccessEvent);
    }
}
