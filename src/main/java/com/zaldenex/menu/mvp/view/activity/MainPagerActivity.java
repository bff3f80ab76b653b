/*
 * Hosts the main screen: a bottom MenuBar and a ViewPager of three fragments (home, Q&A, more),
 * kept in step both ways, since a tap moves the pager and a page change updates the tab, the
 * status bar and currentPageIndex. initMenuBar and initViewPager use views found in initView, so
 * initView must run before initData. EventBus handlers switch pages on request, and on an invalid
 * token or an exit event they log out of IM, clear user data and open phone login. Back presses go
 * first to the visible fragment; otherwise a second press within 1.5 seconds finishes.
 */
package com.zaldenex.menu.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.baseproject.base.DialogBtnClickListener;
import com.calsalia.baseproject.base.IFragmentBackPressed;
import com.calsalia.baseproject.base.LogoutEvent;
import com.calsalia.baseproject.bean.MyMsgBean;
import com.calsalia.baseproject.utils.NotificationUtil;
import com.calsalia.baseproject.view.CustomViewPager;
import com.calsalia.baseproject.view.MenuBar;
import com.calsalia.baseproject.view.TabPagerAdapter;
import com.calsalia.easydev.other.LogUtil;
import com.calsalia.umengsharelib.ShareUtil;
import com.zaldenex.baseservicemodel.buseventbean.ChangeMainPageEvent;
import com.zaldenex.baseservicemodel.buseventbean.ExitLoginEvent;
import com.zaldenex.baseservicemodel.buseventbean.LoginSuccessEvent;
import com.zaldenex.exercisesbank.mvp.view.fragment.ExercisesBankFragment;
import com.zaldenex.home.mvp.view.fragment.HomeFragment;
import com.zaldenex.menu.di.component.activity.DaggerMainPagerActivityComponent;
import com.zaldenex.menu.di.module.activity.MainPagerActivityModule;
import com.zaldenex.menu.mvp.view.iview.IMainPagerView;
import com.zaldenex.more.mvp.view.fragment.MoreFragment;
import com.zaldenex.questionanswer.mvp.view.fragment.QuestionAnswerFragment;
import com.zaldenex.menu.mvp.presenter.MainPagerPresenter;
import com.zaldenex.menu.R;
import app.navigation.RouterManager;
import com.calsalia.easydev.util.StatusBarUtil;
import com.calsalia.easydev.EasyDev;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 主页入口
 */
@Route(path = "/hukaohelper_modulemenu/home")
public class MainPagerActivity extends BaseActivity<MainPagerPresenter> implements IMainPagerView, MenuBar.OnTabCheckListener, ViewPager.OnPageChangeListener {
    private MenuBar menuBar;
    private CustomViewPager viewPager;
    private TabPagerAdapter<Fragment> pagerAdapter;
    /**
     * Time in milliseconds of the last back press that reached the exit check; it starts at 0, so
     * the first such press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * The same three fragments the adapter holds, in pager order; onPageSelected and onResume read
     * this list, while onBackPressed and onChangeMainPageEvent read the adapter's copy.
     */
    private List<BaseFragment> fragments;

    /**
     * Set only in onPageSelected, so it stays 0 until a page change fires; it picks the fragment
     * for back presses and for reloads on resume.
     */
    private int currentPageIndex = 0;//当前页

    @Override
    protected void initData(Bundle savedInstanceState) {
        initMenuBar();
        initViewPager();
        // The notification prompt is shown only after the tabs and pages exist.
        showNotificationDialog();
    }

    @Override
    protected void initListener() {

    }

    /**
     * im下线
     */
    private void logoutIm(){
        // Logs out only when TUILogin reports a logged-in user; the result is only logged, and
        // callers go on without waiting for it.
        if (TUILogin.isUserLogined()) {
            TUILogin.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                    LogUtil.i("IM", "退出IM登录");
                }

                @Override
                public void onError(final int code, final String message) {
                    LogUtil.i("IM", "退出IM登录失败->" + message);
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection comes first so the presenter is set before the rest of setup; the module is
        // given this activity as the view.
        DaggerMainPagerActivityComponent.builder()
                .module(new MainPagerActivityModule(this))
                .build()
                .inject(this);

        //修改状态栏
        StatusBarUtil.setStatusBar(this, false, R.color.transparency);

        menuBar = findViewById(R.id.mu_main_menubar);
        viewPager = findViewById(R.id.vp_main_viewpager);

        // Starts the cache cleanup in the background and returns at once.
        deletePastDueCache();

    }

    /**
     * 删除过期的缓存数据
     */
    private void deletePastDueCache() {
        // Deletion runs on an io thread, and the count is posted to the main thread only to be
        // logged; a thrown exception ends in the empty onError with no message.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
                int deleteCount = EasyDev.httpManager().deletePastDueDBCache(getApplicationContext());
                observableEmitter.onNext(deleteCount);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer deleteCount) {
                LogUtil.log("httpmanager:" + deleteCount);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_pager;
    }


    @Override
    protected boolean isArouterEnabled() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to ShareUtil after the base class has handled it.
        ShareUtil.onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // A fragment that implements IFragmentBackPressed and returns true consumes the press, and
        // the exit timer is left untouched.
        if (pagerAdapter != null) {
            List<Fragment> fList = pagerAdapter.getFragments();
            // Bounds checks keep a stale or out-of-range currentPageIndex from throwing.
            if (fList != null && currentPageIndex >= 0 && currentPageIndex < fList.size()) {
                Fragment fragment = fList.get(currentPageIndex);
                if (fragment != null && fragment instanceof IFragmentBackPressed) {
                    boolean b = ((IFragmentBackPressed) fragment).onFragmentBackPressed();
                    if (b) return;
                }
            }
        }

        long eventTime = System.currentTimeMillis();
        // Example: presses at 10,000 ms and 11,200 ms are 1,200 apart, so the second one finishes;
        // presses at 10,000 and 12,000 are 2,000 apart, so the toast shows again and the window
        // restarts from 12,000.
        if (eventTime - lastBackPressTime > 1500) {
            showToastText("再按一次退出程序");
            lastBackPressTime = eventTime;
            return;
        }
        lastBackPressTime = eventTime;
        finish();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMainPageEvent(ChangeMainPageEvent event) {
        if (event == null) {
            return;
        }

        LogUtil.i("Main", "onChangeMainPageEvent= " + event.toString());
        // Every other activity is closed before the switch, so the requested tab is what the user
        // sees.
        EasyDev.activityListManager().finishAllExcept(MainPagerActivity.class);

        if (viewPager != null && pagerAdapter != null) {
            int pageIndex = event.getPageIndex();
            // Out-of-range indexes are ignored; with three pages, an index of 3 does nothing here,
            // although the other activities are already closed.
            if (pageIndex >= 0 && pageIndex < pagerAdapter.getFragments().size()) {
                viewPager.setCurrentItem(pageIndex);

                //问答页需要切换到指定的二级页
                if (pageIndex == 1) {
                    Fragment fragment = pagerAdapter.getFragments().get(1);
                    if (fragment == null) {
                        return;
                    }

                    if (fragment instanceof QuestionAnswerFragment) {
                        ((QuestionAnswerFragment) fragment).selectPage(event.getSecondPageIndex());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLoginEvent(ExitLoginEvent event) {
        // Order: IM logout is started, user info is cleared, every activity including this one is
        // finished, and then the login screen is opened.
        logoutIm();
        clearUserInfo(getApplicationContext());
        EasyDev.activityListManager().finishAllActivities();
        RouterManager.navigateToPhoneLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for setCurrentItem alike, so the tab bar follows either source.
        menuBar.setCurrentItem(position);
        currentPageIndex = position;
        // Only the home page reloads on selection; the other branches change just the status bar
        // style and colour.
        if (position == 0) {//首页
            StatusBarUtil.setStatusBar(this, false, R.color.transparency);
            if (fragments != null && fragments.size() > 0) {
                BaseFragment baseFragment = fragments.get(0);
                if (baseFragment != null) {
                    baseFragment.onReload();
                }
            }
        } else if (position == 1) {//问答
            StatusBarUtil.setStatusBar(this, true, R.color.white);
        } else if (position == 2) {//更多

            StatusBarUtil.setStatusBar(this, false, R.color.transparency);
        } else {//其他界面
            StatusBarUtil.setStatusBar(this, true, R.color.white);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(fragments == null){
            return;
        }

        // Reloads the visible fragment on every resume; an index past the list is skipped.
        if (currentPageIndex < fragments.size()) {
            BaseFragment baseFragment = fragments.get(currentPageIndex);
            if (baseFragment != null) {
                baseFragment.onReload();
            }
        }
    }

    private void initMenuBar() {
        menuBar.setNormalTxtColor(getResources().getColor(R.color.mainMenuTxtNormal));
        menuBar.setSelectTxtColor(getResources().getColor(R.color.mainMenuTxtSelected));
        menuBar.setOnTabCheckListener(this);
        // Tab order must match the fragment order in initViewPager, since tab index i selects page
        // i.
        menuBar.addTab("首页", R.drawable.menu_home_unselect, R.drawable.menu_home_selected);
        menuBar.addTab("问答", R.drawable.menu_question_unselect, R.drawable.menu_question_selected);
        menuBar.addTab("更多", R.drawable.menu_more_unselect, R.drawable.menu_more_selected);
        menuBar.setCurrentItem(0);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        QuestionAnswerFragment questionAnswerFragment = new QuestionAnswerFragment();
        ExercisesBankFragment selfExamFragment = new ExercisesBankFragment();
        MoreFragment moreFragment = new MoreFragment();

        fragments.add(homeFragment);
        fragments.add(questionAnswerFragment);
        fragments.add(moreFragment);

        List<String> titles = new ArrayList<>();
        titles.add("首页");
        titles.add("问答");
        titles.add("更多");

        // The adapter gets a new list holding the same fragments, so later changes to fragments do
        // not reach the adapter.
        pagerAdapter = new TabPagerAdapter<Fragment>(getSupportFragmentManager(), new ArrayList<Fragment>(fragments), titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // A limit of 4 is more than three pages need, so every page stays alive once created and
        // keeps its state off screen.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public boolean onTabSelected(View view, int index) {
        // Moving the pager fires onPageSelected, which then sets the bar and currentPageIndex.
        viewPager.setCurrentItem(index);
        return true;
    }



    /**
     * Handles a LogoutEvent by starting the IM logout and posting ExitLoginEvent through the bus
     * manager; onExitLoginEvent subscribes to that type and also calls logoutIm, which checks
     * TUILogin.isUserLogined first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenInvalidEvent(LogoutEvent logoutEvent) {
        //退出IM登录
        logoutIm();

        showToastText("登录失效，请重新登录！");
        //登录失效
        EasyDev.busManager().postEvent(new ExitLoginEvent());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveIMMsg(MyMsgBean myMsgBean) {
        // A null message is ignored; any other is only logged.
        if (myMsgBean == null) {
            return;
        }
        Log.d("MainAct", "onNotifyEvent onReceiveIMMsg = " + myMsgBean.toString());
    }


    private void showNotificationDialog() {
        //如果未开启通知，则提示用户打开通知
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showTipDialogWithTwoButtons("开启通知", "为了及时回答用户问题，请您打开APP消息通知！", "立即开启", new DialogBtnClickListener() {
                @Override
                public void onDialogBtnClick() {
                    NotificationUtil.openNotificationSettings(MainPagerActivity.this);
                }
            }, "暂不开启", new DialogBtnClickListener() {
                @Override
                public void onDialogBtnClick() {

                }
            });
        }
    }

}
