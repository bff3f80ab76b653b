package com.zaldenex.more.mvp.presenter;

import com.calsalia.baseproject.base.BasePresenter;
import com.zaldenex.more.mvp.model.imodel.IPermissionSettingModel;
import com.zaldenex.more.mvp.view.iview.IPermissionSettingView;

/**
 * Presenter for the permission settings screen. It only passes its view and model to BasePresenter
 * and adds no behaviour of its own.
 */
public class PermissionSettingPresenter extends BasePresenter<IPermissionSettingView, IPermissionSettingModel> {
    public PermissionSettingPresenter(IPermissionSettingView view, IPermissionSettingModel model) {
        super(view, model);
    }
}
