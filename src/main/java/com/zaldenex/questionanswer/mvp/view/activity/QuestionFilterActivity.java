/*
 * Screen where the user narrows a question-and-answer list by teacher tags, score tags and a
 * start/end date range, then posts the choice as a QuestionFilterEvent on the EasyDev bus and
 * closes. On start it restores a previously submitted QuestionFilterDataBean from the intent
 * extras, or falls back to five default score tags. For users whose stored user_type is "A", it
 * asks the presenter for teachers, and the answer comes back through getTeacherListSuccess or
 * getTeacherListFail. Fetched teachers not yet on screen wait in teacherList, and loadMoreTeachers
 * moves them into the teacher adapter in pages of PAGE_SIZE. The adapters' bean lists hold the
 * selection state; the select-all flags and icons are recomputed from them after each change, and
 * submitFilter reads them back.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.base.NoNetRefreshListener;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.utils.TimeUtils;
import com.calsalia.baseproject.view.flowlayout.FlowLayout;
import com.calsalia.baseproject.view.flowlayout.TagFlowLayout;
import com.zaldenex.baseservicemodel.buseventbean.QuestionFilterEvent;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionFilterDataBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.ScoreTagBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.TeacherTagBean;
import com.zaldenex.questionanswer.di.component.activity.DaggerQuestionFilterActivityComponent;
import com.zaldenex.questionanswer.di.module.activity.QuestionFilterModule;
import com.zaldenex.questionanswer.mvp.presenter.QuestionFilterPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionFilterView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.zaldenex.questionanswer.R;
import com.calsalia.easydev.EasyDev;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QuestionFilterActivity extends BaseActivity<QuestionFilterPresenter> implements IQuestionFilterView, View.OnClickListener, NoNetRefreshListener {
    /**
     * Key of the parcelable extra that carries the earlier filter; it holds the same bean type
     * that submitFilter posts.
     */
    public static final String FILTER_DATA = "filter_data";
    /**
     * Largest number of pending teachers moved onto the screen by one call to loadMoreTeachers.
     */
    public static final int PAGE_SIZE= 15;

    /**
     * Used both to parse restored date strings and to format picked dates, so a submitted date
     * comes back in the same form when the screen is reopened with it.
     */
    private static final String DATE_PATTERN = "yyyy.MM.dd";
    private FrameLayout backButton;
    private TextView titleText;
    private LinearLayout contentRootView;
    private LinearLayout teacherTagContainer,teacherMoreBtnContainer;
    private ImageView teacherMoreBtnIcon;
    private LinearLayout teacherSelectAllLayout;
    private ImageView teacherSelectAllIcon;
    private TextView teacherSelectAllText;
    private TagFlowLayout teacherTagFlow;
    private LinearLayout scoreSelectAllLayout;
    private ImageView scoreSelectAllIcon;
    private TextView scoreSelectAllText;
    private TagFlowLayout scoreTagFlow;
    private TeacherTagAdapter teacherTagAdapter;
    private ScoreTagAdapter scoreTagAdapter;
    private LinearLayout startTimeContainer;
    private TextView startTimeText;
    private LinearLayout endTimeContainer;
    private TextView endTimeText;
    private TextView okText;
    private TextView resetText;
    /**
     * Null means the date has not been chosen; submitFilter posts only when both are null or both
     * are set.
     */
    private Date startDate;
    private Date endDate;
    /**
     * True when every tag in the matching adapter is selected; updateSelectAllState draws the
     * select-all icon and text colour from these flags.
     */
    private boolean teacherAllSelected=false;
    private boolean scoreAllSelected=false;

    /**
     * Teachers fetched from the presenter but not yet shown; null until the first successful
     * fetch, and it shrinks as pages are moved into the adapter.
     */
    private ArrayList<TeacherTagBean> teacherList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapters must exist first, because the restore below writes straight into their data
        // lists.
        initTagAdapters();
        Bundle bundle = getIntent().getExtras();
        if(null!=bundle){
            QuestionFilterDataBean data = bundle.getParcelable(FILTER_DATA);
            if(data!=null){
                List<TeacherTagBean> oldTeacherList=data.getTeacherList();
                // A restored list replaces the adapter contents only when it is non-empty, keeping
                // each bean's select flag from the earlier submit.
                if(!oldTeacherList.isEmpty()){
                    teacherTagContainer.setVisibility(View.VISIBLE);
                    teacherTagAdapter.getDataList().clear();
                    teacherTagAdapter.getDataList().addAll(oldTeacherList);
                    teacherTagAdapter.notifyDataChanged();
                }
                List<ScoreTagBean>oldScoreList=data.getScoreList();
                if(!oldScoreList.isEmpty()){
                    scoreTagAdapter.getDataList().clear();
                    scoreTagAdapter.getDataList().addAll(oldScoreList);
                    scoreTagAdapter.notifyDataChanged();
                }

                // The flags are recomputed from the restored beans. A list with no tags counts as
                // all selected, because isAllSelected finds no unselected item.
                teacherAllSelected=isAllSelected(true);
                updateSelectAllState(true);

                scoreAllSelected=isAllSelected(false);
                updateSelectAllState(false);

                String startTimeStr=data.getStartDateStr();
                if(!TextUtils.isEmpty(startTimeStr)){
                    // Parsing the stored string back into a Date lets the pickers open on it and
                    // lets submitFilter format it again unchanged.
                    startDate = TimeUtils.parseDate(startTimeStr,DATE_PATTERN);
                    startTimeText.setText(startTimeStr);
                }else{
                    startTimeText.setText("未选择");
                }

                String endTimeStr=data.getEndDateStr();
                if(!TextUtils.isEmpty(endTimeStr)){
                    endDate = TimeUtils.parseDate(endTimeStr,DATE_PATTERN);
                    endTimeText.setText(endTimeStr);
                }else{
                    endTimeText.setText("未选择");
                }
                showPageContent(contentRootView);
            }else{
                // With no saved filter, the score section gets the defaults and the teacher
                // section stays empty until the presenter answers.
                loadDefaultScores();
            }
        }else{
            loadDefaultScores();
        }


        //判断用户身份
        if(presenter!=null&&isUserTypeA()){
            // Only a user_type of "A" with an injected presenter gets the teacher section and a
            // network fetch. Otherwise the section is hidden, even if restored teacher tags were
            // added above, and the content is shown at once.
            teacherTagContainer.setVisibility(View.VISIBLE);
            presenter.loadAnswerTeachers(this);
        }else{
            teacherTagContainer.setVisibility(View.GONE);
            showPageContent(contentRootView);
        }
    }


    @Override
    protected void initListener() {
        // Every listener is this activity, so onClick tells the views apart by id.
        backButton.setOnClickListener(this);
        teacherSelectAllLayout.setOnClickListener(this);
        scoreSelectAllLayout.setOnClickListener(this);
        startTimeContainer.setOnClickListener(this);
        endTimeContainer.setOnClickListener(this);
        okText.setOnClickListener(this);
        resetText.setOnClickListener(this);
        teacherMoreBtnContainer.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection supplies the presenter that initData and onNoNetClickRefresh check for null
        // before fetching teachers.
        DaggerQuestionFilterActivityComponent.builder()
                .activityModule(new QuestionFilterModule(this))
                .build().inject(this);
        backButton = findViewById(R.id.base_ff_back_btn);
        titleText=findViewById(R.id.base_tv_title);
        titleText.setText("筛选问答");
        contentRootView=findViewById(R.id.ll_content_root_view);
        teacherTagContainer=findViewById(R.id.filter_ll_teacher_tag_container);
        teacherSelectAllLayout=findViewById(R.id.filter_ll_teacher_select_all);
        teacherSelectAllIcon=findViewById(R.id.filter_img_teacher_select_all_icon);
        teacherSelectAllText=findViewById(R.id.filter_tv_teacher_select_all_txt);
        teacherTagFlow=findViewById(R.id.filter_teacher_tag_flow);
        teacherMoreBtnContainer=findViewById(R.id.filter_teacher_ll_more_btn_container);
        teacherMoreBtnIcon=findViewById(R.id.filter_teacher_img_more_btn_icon);
        scoreSelectAllLayout=findViewById(R.id.filter_ll_score_select_all);
        scoreSelectAllIcon=findViewById(R.id.filter_img_score_select_all_icon);
        scoreSelectAllText=findViewById(R.id.filter_tv_score_select_all_txt);
        scoreTagFlow=findViewById(R.id.filter_score_tag_flow);
        startTimeContainer=findViewById(R.id.filter_ll_start_time_container);
        startTimeText=findViewById(R.id.filter_tv_start_time);
        endTimeContainer=findViewById(R.id.filter_ll_end_time_container);
        endTimeText=findViewById(R.id.filter_tv_end_time);
        okText=findViewById(R.id.filter_tv_ok);
        resetText=findViewById(R.id.filter_tv_reset);
    }

    @Override
    public void getTeacherListFail() {
        // The retry view replaces the page only when there is nothing to show; restored teacher
        // tags keep the page usable after a failed fetch.
        if(teacherTagAdapter.getDataList().isEmpty()){
            showNoNetRetryView(contentRootView,this);
        }else{
            showPageContent(contentRootView);;
        }
    }

    @Override
    public void getTeacherListSuccess(ArrayList<TeacherTagBean> list) {
        if(list!=null&&list.size()>0){
            showPageContent(contentRootView);
            EasyDev.imageManager().loadGifRes(R.drawable.question_icon_more,teacherMoreBtnIcon);
            // The whole response becomes the pending pool; the lines below decide what is moved
            // onto the screen right away.
            teacherList=list;
            List<TeacherTagBean> localeList=teacherTagAdapter.getDataList();
            // When restored tags are already shown, the pool drops teachers equal to them (by
            // TeacherTagBean equality) so none appears twice. The more button shows only if some
            // remain; with no restored tags, the first page is moved in at once.
            if(localeList!=null&&!localeList.isEmpty()){
                //去掉已经显示的老师
                teacherList.removeAll(localeList);
                if(teacherList.isEmpty())teacherMoreBtnContainer.setVisibility(View.GONE);
                else teacherMoreBtnContainer.setVisibility(View.VISIBLE);
            }else{
                loadMoreTeachers();
            }
        }else{
            // An empty or null response keeps the content usable; the teacher section stays only
            // when restored teacher tags exist.
            showPageContent(contentRootView);
            teacherMoreBtnContainer.setVisibility(View.GONE);
            if(teacherTagAdapter.getDataList().isEmpty())teacherTagContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.base_ff_back_btn){
            this.finish();
        }else if(view.getId()==R.id.filter_ll_teacher_select_all){
            //老师，全选
            teacherAllSelected=!teacherAllSelected;
            updateSelectAllState(true);
            setAllSelected(true,teacherAllSelected);
        }else if(view.getId()==R.id.filter_ll_score_select_all){
            //分数，全选
            scoreAllSelected=!scoreAllSelected;
            updateSelectAllState(false);
            setAllSelected(false,scoreAllSelected);
        }else if(view.getId()==R.id.filter_ll_start_time_container){
            //开始时间
            showStartDatePicker();
        }else if(view.getId()==R.id.filter_ll_end_time_container){
            //结束时间
            showEndDatePicker();
        }else if(view.getId()==R.id.filter_tv_ok){
            //确认
            submitFilter();
        }else if(view.getId()==R.id.filter_tv_reset){
            //重置
            resetFilter();
            // Reset then submit posts a cleared filter and closes; with both dates null, the date
            // checks in submitFilter pass.
            submitFilter();
        }else if(view.getId()==R.id.filter_teacher_ll_more_btn_container){
            //加载更多老师
            loadMoreTeachers();
        }
    }

    @Override
    public void onNoNetClickRefresh() {
        if(presenter!=null){
            // The loading placeholder replaces the retry view while the fetch runs again; the
            // result arrives through the same success and failure callbacks.
            showLoadingPlaceholder();
            presenter.loadAnswerTeachers(this);
        }
    }

    private void initTagAdapters(){
        ArrayList<TeacherTagBean> tList=new ArrayList<>();
        teacherTagAdapter=new TeacherTagAdapter(this,tList);
        teacherTagFlow.setAdapter(teacherTagAdapter);
        teacherTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles one bean, redraws, and recomputes the select-all flag, so picking the
                // last unselected tag turns select-all on, and clearing any tag turns it off.
                boolean select=teacherTagAdapter.getItem(position).isSelect();
                teacherTagAdapter.getItem(position).setSelect(!select);
                teacherTagAdapter.notifyDataChanged();
                teacherAllSelected=isAllSelected(true);
                updateSelectAllState(true);
                return false;
            }
        });


        ArrayList<ScoreTagBean> sList=new ArrayList<>();
        scoreTagAdapter=new ScoreTagAdapter(this,sList);
        scoreTagFlow.setAdapter(scoreTagAdapter);
        scoreTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same toggle-and-recompute as the teacher tags, applied to the score tags.
                boolean select=scoreTagAdapter.getItem(position).isSelect();
                scoreTagAdapter.getItem(position).setSelect(!select);
                scoreTagAdapter.notifyDataChanged();
                scoreAllSelected=isAllSelected(false);
                updateSelectAllState(false);
                return false;
            }
        });
    }

    /**
     * Five score tags built from the values 1 to 5 replace whatever the score adapter held.
     */
    private void loadDefaultScores(){
        List<ScoreTagBean> dScoreList=new ArrayList<>();
        dScoreList.add(new ScoreTagBean(1));
        dScoreList.add(new ScoreTagBean(2));
        dScoreList.add(new ScoreTagBean(3));
        dScoreList.add(new ScoreTagBean(4));
        dScoreList.add(new ScoreTagBean(5));
        scoreTagAdapter.getDataList().clear();
        scoreTagAdapter.getDataList().addAll(dScoreList);
        scoreTagAdapter.notifyDataChanged();
    }

    private boolean isUserTypeA(){
        // The role is read from the PreferenceStore key "user_type"; a missing value or any value
        // other than "A" gives false.
        String roleCode=PreferenceStore.getInstance().getString("user_type");
        if(!TextUtils.isEmpty(roleCode)&& "A".equals(roleCode)){
            return true;
        }
        return false;
    }

    /**
     * Writes the same select flag into every bean of one adapter and redraws once; it does not
     * touch the select-all flag, which callers set.
     */
    private void setAllSelected(boolean teacher,boolean select){
        if(teacher){
            for(int index=0;index<teacherTagAdapter.getCount();index++){
                TeacherTagBean bean=teacherTagAdapter.getItem(index);
                bean.setSelect(select);
            }
            teacherTagAdapter.notifyDataChanged();
        }else{
            for(int index=0;index<scoreTagAdapter.getCount();index++){
                ScoreTagBean bean=scoreTagAdapter.getItem(index);
                bean.setSelect(select);
            }
            scoreTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Returns false at the first unselected bean and true otherwise, including for an empty
     * adapter. Example: three tags with one unselected gives false.
     */
    private boolean isAllSelected(boolean teacher){
        if(teacher){
            for(int index=0;index<teacherTagAdapter.getCount();index++){
                TeacherTagBean bean=teacherTagAdapter.getItem(index);
                if(!bean.isSelect()){
                   return false;
                }
            }
        }else{
            for(int index=0;index<scoreTagAdapter.getCount();index++){
                ScoreTagBean bean=scoreTagAdapter.getItem(index);
                if(!bean.isSelect()){
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Only reads the current flag, so callers must update teacherAllSelected or scoreAllSelected
     * before calling it.
     */
    private void updateSelectAllState(boolean teacher){
        if(teacher){
            if(teacherAllSelected){
                teacherSelectAllIcon.setImageResource(R.drawable.question_icon_select_all);
                teacherSelectAllText.setTextColor(getResources().getColor(R.color.allSelectOrange));
            }else{
                teacherSelectAllIcon.setImageResource(R.drawable.question_icon_not_select_all);
                teacherSelectAllText.setTextColor(getResources().getColor(R.color.allSelectGray));
            }
        }else{
            if(scoreAllSelected){
                scoreSelectAllIcon.setImageResource(R.drawable.question_icon_select_all);
                scoreSelectAllText.setTextColor(getResources().getColor(R.color.allSelectOrange));
            }else{
                scoreSelectAllIcon.setImageResource(R.drawable.question_icon_not_select_all);
                scoreSelectAllText.setTextColor(getResources().getColor(R.color.allSelectGray));
            }
        }
    }

    private void showStartDatePicker(){
        // The picker opens on the chosen start date, or on today if none is chosen.
        Calendar selectedDate=Calendar.getInstance();
        if(startDate!=null)selectedDate.setTime(startDate);
        Calendar startDate=Calendar.getInstance();
        // The lower bound of the range is built from the current year minus ten.
        startDate.set(startDate.get(Calendar.YEAR)-10,12,31);
        Calendar endDate=Calendar.getInstance();
        // The upper bound is the chosen end date when set, otherwise today, so the start cannot be
        // picked after the end.
        if(this.endDate!=null) endDate.setTime(this.endDate);
        TimePickerView pickerView=buildTimePicker(selectedDate,startDate,endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setStartDate(date);
            }
        });
        pickerView.show();
    }

    private void showEndDatePicker(){
        Calendar selectedDate=Calendar.getInstance();
        if(endDate!=null)selectedDate.setTime(endDate);
        Calendar startDate=Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR)-10,12,31);
        Calendar endDate=Calendar.getInstance();
        // For the end picker, a chosen start date replaces the lower bound, and the upper bound
        // stays at today, so the end cannot come before the start or after today.
        if(this.startDate!=null) startDate.setTime(this.startDate);
        TimePickerView pickerView=buildTimePicker(selectedDate,startDate,endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setEndDate(date);
            }
        });
        pickerView.show();
    }

    /**
     * 构建时间选择器
     * @param selectedDate 当前选中的时间
     * @param startDate 时间可选范围的开始时间
     * @param endDate 时间可选范围的结束时间
     * @param selectListener 时间选择后的监听
     */
    private TimePickerView buildTimePicker(Calendar selectedDate, Calendar startDate, Calendar endDate,
                                           OnTimeSelectListener selectListener){
        // The type flags switch on year, month and day and switch off hour, minute and second, so
        // only a date is picked; the range and the initial date come from the caller.
        TimePickerView pickerView=new TimePickerBuilder(this,selectListener)
                .setType(new boolean[]{true,true,true,false,false,false}).setCancelText("取消").setSubmitText("确认")
                .setTitleSize(16).setTitleText("时间选择").setOutSideCancelable(true).isCyclic(false).setTitleColor(Color.parseColor("#929292"))
                .setSubmitColor(Color.parseColor("#FF9500"))
                .setCancelColor(Color.BLUE).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                .setRangDate(startDate,endDate)
                .setDate(selectedDate)
                .setLabel("年","月","日","时","分","秒").isDialog(false)
                .build();
        return pickerView;
    }


    /**
     * A null pick is ignored; the label and the held date change together, so the text always
     * matches what submitFilter will send.
     */
    private void setStartDate(Date date){
        if(date!=null){
            String dateStr = TimeUtils.formatDate(date,DATE_PATTERN);
            startTimeText.setText(dateStr);
            startDate=date;
        }
    }

    private void setEndDate(Date date){
        if(date!=null){
            String dateStr = TimeUtils.formatDate(date,DATE_PATTERN);
            endTimeText.setText(dateStr);
            endDate=date;
        }
    }

    /**
     * Posts the filter only when the dates are both set or both empty. Example: a start date with
     * no end date shows a toast, posts nothing and leaves the screen open.
     */
    private void submitFilter(){
        QuestionFilterEvent filterEvent=new QuestionFilterEvent();
        QuestionFilterDataBean filterData=new QuestionFilterDataBean();

        // The whole tag lists are sent, each bean with its select flag, not just the selected
        // ones, so reopening with them restores the full state.
        List<TeacherTagBean>teacherList=teacherTagAdapter.getDataList();
        filterData.setTeacherList(teacherList);

        List<ScoreTagBean> scoreList=scoreTagAdapter.getDataList();
        filterData.setScoreList(scoreList);

        if(startDate==null&&endDate!=null){
            showToastText("请选择起始时间");
            return;
        }

        if(endDate==null&&startDate!=null){
            showToastText("请选择截止时间");
            return;
        }

        if(startDate!=null){
            filterData.setStartDateStr(TimeUtils.formatDate(startDate,DATE_PATTERN));
        }

        if(endDate!=null){
            filterData.setEndDateStr(TimeUtils.formatDate(endDate,DATE_PATTERN));
        }

        filterEvent.setQuestionFilterData(filterData);
        // Subscribers on the EasyDev bus receive the filter; the screen then closes.
        EasyDev.busManager().postEvent(filterEvent);
        this.finish();
    }

    /**
     * Clears both select-all flags, every tag's selection and both dates, and sets the date labels
     * back to the placeholder. It posts nothing itself; the reset click submits afterwards.
     */
    private void resetFilter(){
        scoreAllSelected=false;
        teacherAllSelected=false;
        updateSelectAllState(true);
        setAllSelected(true,teacherAllSelected);
        updateSelectAllState(false);
        setAllSelected(false,scoreAllSelected);
        startDate=null;
        endDate=null;
        endTimeText.setText("未选择");
        startTimeText.setText("未选择");
    }

    private void loadMoreTeachers(){
        // Nothing to page in before the first successful fetch or once the pool is used up.
        if(teacherList==null) return;
        if(teacherList.isEmpty()) return;

        // Example: with 40 pending, 15 move and 25 remain with the button visible; with 10
        // pending, all 10 move and the button hides.
        int subIndex=teacherList.size()<PAGE_SIZE?teacherList.size():PAGE_SIZE;
        if(teacherList.size()<PAGE_SIZE){
            teacherMoreBtnContainer.setVisibility(View.GONE);
        }else{
            teacherMoreBtnContainer.setVisibility(View.VISIBLE);
        }
        List<TeacherTagBean> moreData=teacherList.subList(0,subIndex);
        teacherTagAdapter.getDataList().addAll(moreData);
        teacherTagAdapter.notifyDataChanged();
        // Dropping the moved page from the pool makes the next tap continue with the following
        // teachers.
        teacherList.removeAll(moreData);

        // Covers a pool of exactly 15: the button was left visible above, but after this page
        // nothing remains.
        if(teacherList.isEmpty()){
            teacherMoreBtnContainer.setVisibility(View.GONE);
        }

        // The new teachers come in with their own select flags, so the select-all state is
        // recomputed.
        teacherAllSelected=isAllSelected(true);
        updateSelectAllState(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_filter;
    }
}
