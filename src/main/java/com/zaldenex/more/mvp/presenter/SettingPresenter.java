package com.zaldenex.more.mvp.presenter;

import com.calsalia.baseproject.base.BasePresenter;
import com.zaldenex.more.mvp.model.imodel.ISettingModel;
import com.zaldenex.more.mvp.view.iview.ISettingView;

/**
 * Presenter for the system settings screen. It forwards its view and model to BasePresenter and
 * defines nothing else.
 */
public class SettingPresenter extends BasePresenter<ISettingView, ISettingModel> {
    public SettingPresenter(ISettingView view, ISettingModel model) {
        super(view, model);
    }
}
