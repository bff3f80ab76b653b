/*
 * Shows the question-bank screen from the fragment_exercises_bank layout and answers the shared
 * network callbacks of its view interface, while the view, data and listener setup hooks do
 * nothing. Each callback first hides the loading dialog, then shows a toast, stores a clock offset
 * or posts a logout event.
 */
package com.zaldenex.exercisesbank.mvp.view.fragment;

import com.calsalia.baseproject.base.BaseFragment;
import com.zaldenex.exercisesbank.mvp.presenter.ExercisesBankPresenter;
import com.zaldenex.exercisesbank.mvp.view.iview.IExercesesBankView;

import com.zaldenex.exercisesbank.R;

/**
 * Description  : 题库页面
 */
public class ExercisesBankFragment extends BaseFragment<ExercisesBankPresenter> implements IExercesesBankView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercises_bank;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void requestError(String code, String msg) {
        dismissLoadingDialog();
        // Shows a fixed network-error text from resources and ignores code and msg, whereas
        // requestFail shows the server's msg as it is.
        showToast(getResources().getString(R.string.base_net_error));
    }

    @Override
    public void requestFail(String url, String code, String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void requestSuccess(String url) {
        dismissLoadingDialog();
    }

    @Override
    public void systemTimeError(String url) {
        dismissLoadingDialog();
        saveTimeDifference(url);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void tokenInvalid() {
        dismissLoadingDialog();
        postLogoutEvent();
    }
}
