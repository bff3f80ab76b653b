/*
 * Joins the main pager view and model through BasePresenter, passing both straight to the base
 * constructor and adding no logic of its own.
 */
package com.zaldenex.menu.mvp.presenter;

import com.calsalia.baseproject.base.BasePresenter;
import com.zaldenex.menu.mvp.model.imodel.IMainPagerModel;
import com.zaldenex.menu.mvp.view.iview.IMainPagerView;

/**
 * 主页 Presenter
 */
public class MainPagerPresenter extends BasePresenter<IMainPagerView, IMainPagerModel> {
    public MainPagerPresenter(IMainPagerView view, IMainPagerModel model) {
        super(view, model);
    }
}
