/*
 * Hosts four child lists in a ViewPager with a tab strip and keeps red dots on three of the tabs
 * up to date. The score and comment counts come from the presenter through getRedInfoSuccess, and
 * the unanswered count arrives as an EventBus event. updateRedDots recomputes all three dots from
 * these fields and currentPage. Showing the score or comment tab while it has a count asks the
 * presenter to clear it; clearRedInfoSuccess then zeroes the local count and requests fresh
 * counts. Tabs 0 and 1 request counts whenever they are shown or reloaded.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.baseproject.view.CustomSlidingTabLayout;
import com.calsalia.baseproject.view.TabPagerAdapter;
import com.zaldenex.baseservicemodel.buseventbean.NotAnswerRedEvent;
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerRedInfo;
import com.zaldenex.questionanswer.di.component.fragment.DaggerQuestionAnswerFragmentComponent;
import com.zaldenex.questionanswer.di.module.fragment.QuestionAnswerModule;
import com.zaldenex.questionanswer.mvp.presenter.QuestionAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionAnswerFrgView;

import com.zaldenex.questionanswer.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描    述：答题大厅界面
 * ================================================
 */
public class QuestionAnswerFragment extends BaseFragment<QuestionAnswerPresenter> implements IQuestionAnswerFrgView, ViewPager.OnPageChangeListener {

    private CustomSlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    /**
     * Index of the selected tab; updateRedDots always hides that tab's own dot.
     */
    private int currentPage = 0;
    /**
     * Only onNotAnswerRedEvent changes this; the presenter's red-dot data never does.
     */
    private int notAnswerRedCount = 0;//未回答红点数量
    private int scoreRedCount = 0;//评分红点数量
    private int commentRedCount = 0;//评论红点数量

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_answer;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        DaggerQuestionAnswerFragmentComponent.builder().setModule(new QuestionAnswerModule(this)).build().inject(this);

        tabLayout = rootView.findViewById(R.id.question_tablayout);
        viewPager = rootView.findViewById(R.id.question_view_pager);

        setupViewPager();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        requestRedInfo();
    }

    /**
     * 刷新当前页面；在待回答或我的回答页面时请求红点信息，在评分或评论页面时清除对应红点
     */
    @Override
    public void onReload() {
        super.onReload();

        // Before setupViewPager has run there are no children to reload.
        if (fragments == null) {
            return;
        }

        if (currentPage < fragments.size()) {
            refreshFragment(currentPage);
            // Reloads the visible child, then refreshes the counts on tabs 0 and 1, or clears the
            // visible tab's count on tabs 2 and 3. Unlike onPageSelected, this clears the count
            // even when it is already 0.
            if (currentPage == 0 || currentPage == 1) {
                requestRedInfo();
            } else {
                if (mPresenter != null) {
                    if (currentPage == 2) {
                        mPresenter.clearRedInfo(this, true);
                    }

                    if (currentPage == 3) {
                        mPresenter.clearRedInfo(this, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * 初始化子页面、ViewPager和标签栏
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        // This order fixes the tab indices used everywhere else: 0 unanswered, 1 my answers, 2
        // score, 3 comments, matching the titles below.
        fragments.add(new NotAnswerFragment());
        fragments.add(new MyAnswerFragment());
        fragments.add(new ScoreFragment());
        fragments.add(new CommentListFragment());

        //定义tag
        ArrayList<String> items = new ArrayList<>();
        items.add("待回答");
        items.add("我的回答");
        items.add("评分");
        items.add("评论");

        FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new TabPagerAdapter<>(fm, fragments, items);
        viewPager.setAdapter(pagerAdapter);
        // With four pages the farthest neighbor is three pages away, so a limit of 4 keeps every
        // child page alive.
        viewPager.setOffscreenPageLimit(4);//设置预加载数量

        String[] redDots = {"待回答", "我的回答", "评分", "评论"};//预设标题
        tabLayout.setViewPager(viewPager, redDots);
        viewPager.addOnPageChangeListener(this);//页面监听器，监听标签拖动和点击
    }

    /**
     * 刷新指定位置的子页面
     *
     * @param position 页面位置
     */
    private void refreshFragment(int position) {
        if (fragments == null || position >= fragments.size()) {
            return;
        }

        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            fragment.onReload();
        }
    }

    /**
     * 请求红点信息
     */
    private void requestRedInfo() {
        if (mPresenter != null) {
            mPresenter.loadRedInfo(this);
        }
    }

    /**
     * 更新红点信息
     */
    private void updateRedDots() {
        if (tabLayout == null) {
            return;
        }
        try {
            // Each dot shows only when its count is above 0 and its tab is not selected; for
            // example, commentRedCount 2 while tab 3 is selected hides dot 3. Tab 1 never gets a
            // dot.
            if (notAnswerRedCount > 0 && currentPage != 0) {//显示
                tabLayout.showDot(0);
            } else {//隐藏
                tabLayout.hideDot(0);
            }

            if (scoreRedCount > 0 && currentPage != 2) {//显示
                tabLayout.showDot(2);
            } else {//隐藏
                tabLayout.hideDot(2);
            }

            if (commentRedCount > 0 && currentPage != 3) {//显示
                tabLayout.showDot(3);
            } else {//隐藏
                tabLayout.hideDot(3);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getRedInfoSuccess(AnswerRedInfo infoBean) {
        if (infoBean != null) {
            scoreRedCount = infoBean.getScoreRed();
            commentRedCount = infoBean.getCommentRed();
            updateRedDots();
        }
    }

    @Override
    public void clearRedInfoSuccess(boolean isScoreRed) {
        // Zeroing the count here hides the dot at once; the follow-up request then replaces both
        // counts with the server's values.
        if (isScoreRed) {
            scoreRedCount = 0;
        } else {
            commentRedCount = 0;
        }
        updateRedDots();
        requestRedInfo();//刷新数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotAnswerRedEvent(NotAnswerRedEvent event) {
        if (event != null) {
            notAnswerRedCount = event.getRedCount();
            updateRedDots();
        }
    }

    /**
     * 切换到指定页面
     *
     * @param position 选中位置
     */
    public void selectPage(int position) {
        if (position < 0) {
            return;
        }

        // Out-of-range positions are ignored instead of being passed to the ViewPager.
        if (position >= pagerAdapter.getCount()) {
            return;
        }

        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is updated before any clear call, so the later updateRedDots already treats
        // this tab as selected.
        currentPage = position;

        // Tabs 2 and 3 clear their count and reload their list only when the count is above 0;
        // switching to such a tab with no new items just changes the page.
        if (position == 2 && scoreRedCount > 0) {//刷新
            mPresenter.clearRedInfo(this, true);
            refreshFragment(position);
        }

        if (mPresenter != null && position == 3 && commentRedCount > 0) {//刷新
            mPresenter.clearRedInfo(this, false);
            refreshFragment(position);
        }

        //当点击待回答或者我的回答界面时，需要刷新红点数据
        if (position == 0 || position == 1) {
            // Showing tab 0 or 1 re-requests the counts, which also updates dots 2 and 3 from
            // fresh data.
            requestRedInfo();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
