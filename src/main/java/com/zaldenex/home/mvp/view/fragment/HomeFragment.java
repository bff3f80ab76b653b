/*
 * Shows the home summary, made up of score, score count and answer counts, inside a
 * pull-to-refresh layout, and may offer an app update at most once per day. initView injects the
 * presenter, and initData, pull-to-refresh and onReload then all load through refreshData. Results
 * return through getHomeDataSuccess or getHomeDataFail, and the last non-null bean is kept in
 * homeData so that a failed or empty refresh leaves earlier data on screen.
 */
package com.zaldenex.home.mvp.view.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.TimeUtils;
import com.calsalia.baseproject.utils.UpdateAppManager;
import com.calsalia.baseproject.view.shaowcardview.LlCardView;
import com.zaldenex.baseservicemodel.home.bean.AppVersionBean;
import com.zaldenex.baseservicemodel.home.bean.HomeDataBean;
import com.zaldenex.home.di.component.fragment.DaggerHomeFragmentComponent;
import com.zaldenex.home.di.module.fragment.HomeFragmentModule;
import com.zaldenex.home.mvp.presenter.HomePresenter;
import com.zaldenex.home.mvp.view.iview.IHomeView;

import com.zaldenex.home.R;

public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    /**
     * Last non-null summary received; it stays null until the first successful load and is never
     * cleared afterwards.
     */
    private HomeDataBean homeData;
    private SmartRefreshLayout refreshLayout;
    private TextView tvScore;
    private TextView tvScoreCount;
    private TextView tvAnswerCount;
    private TextView tvTotalAnswerCount;
    private LlCardView contentRootView;

    private void showUpdateDialog(AppVersionBean appVersionBean) {
        if(null == appVersionBean){
            return;
        }
        PreferenceStore.getInstance().putParcelable("app_update_bean", appVersionBean);
        String currentDate = TimeUtils.formatCurrentTime("yyyy-MM-dd");
        String currentDateSp = PreferenceStore.getInstance().getString("app_update_win_date");
        // If the saved date string equals today's yyyy-MM-dd string, the dialog was already shown
        // today and nothing happens.
        if(!TextUtils.isEmpty(currentDateSp) && currentDateSp.equals(currentDate)){
            return;
        }
        // An update is offered only when the server's version code is greater than 2025082215 and
        // an APK link is present; a code equal to it shows nothing.
        if (appVersionBean.getVersionCode() > 2025082215L && !TextUtils.isEmpty(appVersionBean.getApkLink())){
            String content = appVersionBean.getVersionDesc();
            if(null == content){
                content = "";
            }
            // True when the bean's last code version is greater than the same fixed code;
            // UpdateAppManager receives it together with the store flag.
            boolean lastVersionBoolean = 2025082215L < appVersionBean.getLastCodeVersion();
            String isStore = appVersionBean.getIsStore();
            // Only the exact string Y marks a store version; null, empty or any other value gives
            // false.
            boolean isStoreVersion = !TextUtils.isEmpty(isStore) && "Y".equals(isStore);
            UpdateAppManager updateAppManager = new UpdateAppManager(getActivity(), appVersionBean.getApkLink(), content, lastVersionBoolean, isStoreVersion, new UpdateAppManager.UpdateCancelCallback() {
                @Override
                public void onCancel() {

                }
            });
            updateAppManager.show();
            // The date is saved only after a dialog is shown, so a day with no qualifying update
            // does not block a later check on that day.
            PreferenceStore.getInstance().putString("app_update_win_date", currentDate);
        }

    }

    @Override
    public void getHomeDataFail() {
        refreshLayout.finishRefresh();
        // The no-network view replaces the content only when nothing was ever loaded; otherwise
        // the older data stays visible.
        if(null == homeData){
            showNoNetView(contentRootView);
        }
    }

    private void bindHomeData(){
        if(null == homeData){
            return;
        }
        // Each field falls back to 0 when empty or null, and the score count gets a 条评分 suffix, so
        // 12 becomes 12条评分 and empty becomes 0条评分.
        String score = homeData.getScore();
        if(!TextUtils.isEmpty(score)){
            tvScore.setText(score);
        }else{
            tvScore.setText("0");
        }
        String scoreCount = homeData.getScoreCount();
        if(TextUtils.isEmpty(scoreCount)){
            tvScoreCount.setText("0条评分");
        }else{
            tvScoreCount.setText(scoreCount + "条评分");
        }
        scoreCount = homeData.getAnswerCount();
        if(!TextUtils.isEmpty(scoreCount)){
            tvAnswerCount.setText(scoreCount);
        }else{
            tvAnswerCount.setText("0");
        }
        scoreCount = homeData.getMonthAnswerCount();
        if(!TextUtils.isEmpty(scoreCount)){
            tvTotalAnswerCount.setText(scoreCount);
        }else{
            tvTotalAnswerCount.setText("0");
        }
    }

    @Override
    public void getHomeDataSuccess(HomeDataBean homeDataBean) {
        refreshLayout.finishRefresh();
        // An empty result with no earlier data shows the no-data view, while an empty result after
        // earlier data redraws the old data.
        if(null == homeDataBean && null == homeData){
            showNoDataView(contentRootView);
            return;
        }
        if(null != homeDataBean){
            homeData = homeDataBean;
        }
        bindHomeData();
        showContentView(contentRootView);
        // homeData cannot be null here, because the check above returned when both beans were
        // null; a null version bean is ignored inside showUpdateDialog.
        showUpdateDialog(homeData.getAppVerSion());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Injection sets mPresenter, and refreshData does nothing while it is null, so this must
        // happen before any refresh.
        DaggerHomeFragmentComponent.builder().module(new HomeFragmentModule(this))
                .build().inject(this);
        refreshLayout = rootView.findViewById(R.id.home_refresh_layout);
        tvScore  = rootView.findViewById(R.id.home_tv_score);
        tvScoreCount = rootView.findViewById(R.id.home_tv_score_count);
        tvAnswerCount = rootView.findViewById(R.id.home_tv_answer_count);
        tvTotalAnswerCount = rootView.findViewById(R.id.home_tv_total_answer_count);
        contentRootView = rootView.findViewById(R.id.home_ll_content_root_view);
        refreshLayout.setPrimaryColors(getResources().getColor(R.color.transparency), getResources().getColor(R.color.white));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });
    }

    @Override
    protected void initData() {
        refreshData();
    }

    private void refreshData() {
        // All load triggers pass through here, and the fragment itself is passed so that the
        // request ends with its lifecycle.
        if(null != mPresenter){
            mPresenter.loadHomeData(this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onReload() {
        super.onReload();
        refreshData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
