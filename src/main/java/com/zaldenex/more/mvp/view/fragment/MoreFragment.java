/*
 * Shows the user's avatar, name and phone, plus a version label with an update red dot, and
 * entries for password change, settings, logout and avatar change. All clicks go through onClick,
 * which dispatches on the view id. The avatar flow runs a login check, then camera permission,
 * then the picker with cropping, a local resize and save, and the presenter's uploadPhoto;
 * uploadPhotoSuccess applies the returned URL. checkAppUpdate is shared: initData only reads its
 * answer to toggle the red dot, while the version click also shows the update dialog. The views
 * found in initView are used by initData and initListener, so initView must have run before them.
 */
package com.zaldenex.more.mvp.view.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calsalia.baseproject.StorageUtils;
import com.calsalia.baseproject.UserInfoUtils;
import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.baseproject.base.DialogBtnClickListener;
import com.calsalia.baseproject.utils.ImageUtils;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.UpdateAppManager;
import com.calsalia.baseproject.utils.permission.PermissionEnum;
import com.calsalia.baseproject.utils.permission.PermissionGrantedCallback;
import com.calsalia.baseproject.utils.permission.PermissionManager;
import com.calsalia.baseproject.view.pictureselector.ImageCropEngine;
import com.calsalia.baseproject.view.pictureselector.ImageLoaderEngine;
import com.calsalia.baseproject.view.pictureselector.SelectorStyle;
import com.calsalia.easydev.image.support.ImageOptions;
import com.zaldenex.baseservicemodel.buseventbean.ExitLoginEvent;
import com.zaldenex.baseservicemodel.home.bean.AppVersionBean;
import com.zaldenex.baseservicemodel.login.bean.UserBean;
import com.zaldenex.baseservicemodel.more.bean.UserPhotoBean;
import com.zaldenex.more.di.component.fragment.DaggerMoreFragmentComponent;
import com.zaldenex.more.di.module.fragment.MoreFragmentModule;
import com.zaldenex.more.mvp.presenter.MorePresenter;
import com.zaldenex.more.mvp.view.activity.SettingActivity;
import com.zaldenex.more.mvp.view.iview.IMoreView;

import java.io.File;
import java.util.ArrayList;

import com.calsalia.easydev.EasyDev;
import com.luck.picture.lib.config.SelectMimeType;
import com.zaldenex.more.R;
import app.navigation.RouteConstants;
import app.navigation.RouterManager;

public class MoreFragment extends BaseFragment<MorePresenter> implements IMoreView, View.OnClickListener {

    private ImageView userPhotoView;
    private TextView userNameView, userPhoneView, versionView, loginButton;
    private LinearLayout changePwdLayout, settingLayout;
    private View versionRedDot;

    /**
     * Opens the gallery for a single image with cropping, so the callback receives at most the one
     * picked item. A usable crop is shrunk to 150 by 150, written as a timestamped .jpg in the app
     * picture directory, and handed to the presenter. Each failure path shows the same
     * change-failed toast and uploads nothing, and cancelling does nothing.
     */
    private void selectAndUploadAvatar(){
        PictureSelector.create(MoreFragment.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderEngine.create())
                .isPageStrategy(true)
                .setCropEngine(new ImageCropEngine())
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .setSelectorUIStyle(SelectorStyle.create(getContext().getApplicationContext()))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0){
                            LocalMedia media = result.get(0);
                            if (media != null){
                                // Only the cropped path is used. If cropping produced no file, the
                                // path is empty and the change is abandoned.
                                String path = media.getCutPath();
                                if (TextUtils.isEmpty(path)){
                                    showToast("头像修改失败！");
                                    return;
                                }
                                // A null bitmap stops here, before any file is written.
                                Bitmap bitmap = ImageUtils.scaleBitmap(ImageUtils.decodeFile(path), 150, 150);
                                if (bitmap == null){
                                    showToast("头像修改失败！");
                                    return;
                                }
                                // Using the current millisecond time as the name gives each save
                                // its own file rather than overwriting the previous avatar.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                File dir = new File(StorageUtils.getPicDir(getContext()));
                                // The directory is created on first use so that the save below has
                                // somewhere to write.
                                if (!dir.exists()){
                                    dir.mkdirs();
                                }
                                File file = new File(dir, fileName);
                                ImageUtils.saveBitmap(bitmap, file, 50);
                                // With no injected presenter, the file is still written, but no
                                // upload starts and no loading dialog appears.
                                if (mPresenter != null){
                                    showLoadingDialog(getContext(), "上传中");
                                    mPresenter.uploadPhoto(MoreFragment.this, file);
                                }
                            }else {
                                showToast("头像修改失败！");
                            }
                        }else {
                            showToast("头像修改失败！");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Reads the last stored AppVersionBean and reports whether it offers a newer build. Its
     * versionCode must exceed the hardcoded 2025082215, and it must carry a non-empty APK link.
     * Passing true also shows the update dialog, while false only answers. If no bean is stored,
     * the answer is false.
     */
    private boolean checkAppUpdate(boolean checkUpdate){
        AppVersionBean versionBean = PreferenceStore.getInstance().getParcelable("app_update_bean",
                AppVersionBean.class);
        if (versionBean == null){
            return false;
        }

        if (versionBean.getVersionCode() > 2025082215L
            && !TextUtils.isEmpty(versionBean.getApkLink())){
            if (checkUpdate){
                String desc = versionBean.getVersionDesc() == null ? "" :
                        versionBean.getVersionDesc();
                // The dialog gets isForceUpdate true when lastCodeVersion is above the hardcoded
                // code. For example, a value one above gives true, and an equal value gives false.
                boolean isForceUpdate = 2025082215L < versionBean.getLastCodeVersion();
                String isStore = versionBean.getIsStore();
                // Only the exact string Y sets the store flag; null, empty or any other value
                // gives false.
                boolean isStoreFlg = TextUtils.isEmpty(isStore) ? false : "Y".equals(isStore);
                UpdateAppManager dialog = new UpdateAppManager(getActivity(), versionBean.getApkLink(),
                        desc, isForceUpdate, isStoreFlg, new UpdateAppManager.UpdateCancelCallback() {
                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * Loads the URL into the avatar view as a circle, with caching enabled in the options.
     */
    private void loadUserPhoto(String url){
        ImageOptions options = new ImageOptions();
        options.setCircle(true);
        options.setCache(true);
        EasyDev.imageManager().loadNet(url, userPhotoView, options);
    }

    @Override
    protected void initView() {
        // Injection fills mPresenter, which the avatar upload checks before use.
        DaggerMoreFragmentComponent.builder()
                .module(new MoreFragmentModule(this))
                .build()
                .inject(this);

        userPhotoView = rootView.findViewById(R.id.more_img_user_photo);
        userNameView = rootView.findViewById(R.id.more_tv_user_name);
        userPhoneView = rootView.findViewById(R.id.more_tv_user_phone);
        changePwdLayout = rootView.findViewById(R.id.more_ll_change_pwd);
        settingLayout = rootView.findViewById(R.id.mine_ll_setting);
        versionView = rootView.findViewById(R.id.more_tv_app_version);
        versionRedDot = rootView.findViewById(R.id.more_app_version_red_dot);
        loginButton = rootView.findViewById(R.id.more_tv_login_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    /**
     * Dispatches on the clicked view's id; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_ll_change_pwd){
            RouterManager.navigateToChangePassword(RouteConstants.PWD_CHANGE_TYPE_CHANGE);
        }else if (v.getId() == R.id.more_tv_login_btn){
            // Logout needs confirmation. The confirm button posts an ExitLoginEvent on the event
            // bus, and the cancel button does nothing.
            showTipDialog("退出登录", "确定退出登录吗？", "确认",
                    new DialogBtnClickListener() {
                        @Override
                        public void onDialogBtnClick() {
                            ExitLoginEvent event = new ExitLoginEvent();
                            EasyDev.busManager().postEvent(event);
                        }
                    }, "取消", new DialogBtnClickListener() {
                        @Override
                        public void onDialogBtnClick() {

                        }
                    });
        }else if (v.getId() == R.id.more_tv_app_version){
            // The returned boolean is ignored here; the call is made for the dialog it shows when
            // an update is available.
            checkAppUpdate(true);
        }else if (v.getId() == R.id.more_img_user_photo){
            // A user who is not logged in gets a toast, has stored user info cleared, and is sent
            // to phone login instead of the picker.
            if (!isLoggedIn()){
                showToast("您尚未登录，请先登录！");
                clearUserInfo(getContext());
                RouterManager.navigateToPhoneLogin();
                return;
            }
            // 修改头像
            PermissionManager.getInstance().requestPermission(getActivity(), new PermissionGrantedCallback() {
                        // The picker opens only from this granted callback, once camera permission
                        // is granted.
                        @Override
                        public void onGranted() {
                            selectAndUploadAvatar();
                        }
                    }, PermissionEnum.CAMERA);
        }else if (v.getId() == R.id.mine_ll_setting){
            navigate(SettingActivity.class);
        }
    }

    @Override
    protected void initData() {
        versionView.setText("v1.0.9");
        // Passing false checks without showing any dialog, so the result only decides the red
        // dot's visibility.
        boolean checkAppUpdateSuccess = checkAppUpdate(false);
        if (checkAppUpdateSuccess){
            versionRedDot.setVisibility(View.VISIBLE);
        }else {
            versionRedDot.setVisibility(View.GONE);
        }

        // 2. 显示用户信息
        UserBean userBean = UserInfoUtils.getUser(getContext());
        // With no stored user, a logout event is posted and none of the user fields are filled.
        if (userBean == null){
            postLogoutEvent();
            return;
        }

        String phone = userBean.getTel();
        // An empty phone also posts a logout event, but execution continues, so the fields below
        // are still set.
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(phone)){
            postLogoutEvent();
        }
        userPhoneView.setText(phone);

        String photo = userBean.getUserPhoto();
        // An empty photo URL shows the bundled default image instead of loading from the network.
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(photo)){
            userPhotoView.setImageResource(R.mipmap.user_photo_default);
        }else {
            loadUserPhoto(photo);
        }

        String name = userBean.getName();
        // An empty name falls back to a fixed placeholder string.
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(name)){
            userNameView.setText("云帆老师");
        }else {
            userNameView.setText(name);
        }
    }

    /**
     * Registers this fragment as the click handler for the five views onClick dispatches on. These
     * views come from initView, so they must already be found.
     */
    @Override
    protected void initListener() {
        changePwdLayout.setOnClickListener(MoreFragment.this);
        settingLayout.setOnClickListener(MoreFragment.this);
        loginButton.setOnClickListener(MoreFragment.this);
        versionView.setOnClickListener(MoreFragment.this);
        userPhotoView.setOnClickListener(MoreFragment.this);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * A null bean or an empty returned URL shows the failure toast and changes nothing. Otherwise
     * the URL is stored under user_photo in PreferenceStore and loaded into the avatar view at
     * once.
     */
    @Override
    public void uploadPhotoSuccess(UserPhotoBean userPhotoBean) {
        if (userPhotoBean == null){
            showToast("头像上传失败");
            return;
        }
        String photoUrl = userPhotoBean.getUserPhoto();
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(photoUrl)){
            showToast("头像上传失败");
        }else {
            showToast("头像上传成功");
            PreferenceStore.getInstance().putString("user_photo", photoUrl);
            loadUserPhoto(photoUrl);
        }
    }
}
