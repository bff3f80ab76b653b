/*
 * Renders a question-and-answer thread as a list with several row types. Each
 * QuestionDetailItemBean's type chooses both a layout, in the constructor's MultiItemTypeSupport,
 * and a bind method, through convert. The bean's itemData is cast to whatever that type expects.
 * Student and teacher names and photos come from adapter fields filled by setUserInfo and
 * setContinueAskTeacher, not from the items, so those setters must run before rows bind. The
 * comment-title row holds the hot/new sort state in isCommentHot and reports sort toggles and taps
 * on a quoted test through QuestionDetailAdapterCallback.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.calsalia.baseproject.view.recyclerview.MultiItemCommonAdapter;
import com.calsalia.easydev.image.support.ImageOptions;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailCommentBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTeacherAudioBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTipBean;

import com.zaldenex.questionanswer.R;
import com.calsalia.easydev.EasyDev;

import java.util.List;

public class QuestionDetailAdapter extends MultiItemCommonAdapter<QuestionDetailItemBean> {

    /**
     * Sort mode shared by every comment-title row; it starts as true, so the hot tab is
     * highlighted until a tab click or setCommentHot changes it.
     */
    private boolean isCommentHot=true;

    /**
     * May be null; each use checks for null first, so taps still update the tab colours but notify
     * no one.
     */
    private QuestionDetailAdapterCallback callback;


    /**
     * Default answerer shown on teacher rows whose item is not a continued ask; rows with an empty
     * value fall back to the default teacher image or a blank name.
     */
    private String teacherPhoto;
    private String teacherName;
    /**
     * Shared by all three student ask row types; none of these fields is read from the item
     * itself.
     */
    private String studentPhoto;
    private String studentName;
    private String studentNickname;

    /**
     * Used instead of teacherPhoto and teacherName on rows whose item reports isContinueAsk(), so
     * a follow-up can show a different teacher.
     */
    private String continueAskTeacherPhoto;
    private String continueAskTeacherName;

    /**
     * The view type is the bean's own type, and getLayoutId maps each known type to its layout.
     * Any other type falls back to the tip layout, which matches the default branch in convert, so
     * an unknown row still gets a view that has the tip text id.
     */
    public QuestionDetailAdapter(Context context, List<QuestionDetailItemBean> datas) {
        super(context, datas, new MultiItemTypeSupport<QuestionDetailItemBean>() {
            @Override
            public int getItemViewType(int position, QuestionDetailItemBean itemBean) {
                return itemBean.getType();
            }

            @Override
            public int getLayoutId(int itemType) {
                int layoutId;
                switch (itemType) {
                    case QuestionDetailItemBean.TYPE_TIP:
                        layoutId = R.layout.item_question_tip;
                        break;
                    case QuestionDetailItemBean.TYPE_STU_ASK:
                        layoutId = R.layout.item_question_stu_ask;
                        break;
                    case QuestionDetailItemBean.TYPE_STU_TEST:
                        layoutId = R.layout.item_question_stu_test;
                        break;
                    case QuestionDetailItemBean.TYPE_STU_PIC:
                        layoutId = R.layout.item_question_stu_pic;
                        break;
                    case QuestionDetailItemBean.TYPE_TEACHER_ANSWER:
                        layoutId = R.layout.item_question_teacher_answer;
                        break;
                    case QuestionDetailItemBean.TYPE_TEACHER_AUDIO:
                        layoutId = R.layout.item_question_teacher_audio;
                        break;
                    case QuestionDetailItemBean.TYPE_TEACHER_PIC:
                        layoutId = R.layout.item_question_teacher_pic;
                        break;
                    case QuestionDetailItemBean.TYPE_COMMENT_TITLE:
                        layoutId = R.layout.item_question_comment_title;
                        break;
                    case QuestionDetailItemBean.TYPE_COMMENT:
                        layoutId = R.layout.item_question_comment;
                        break;
                    default:
                        layoutId = R.layout.item_question_tip;
                        break;
                }
                return layoutId;
            }
        });
    }

    /**
     * 格式化延时时间戳
     */
    private String formatDuration(long countdown_ms) {
        StringBuffer stringBuffer = new StringBuffer();
        long second = countdown_ms % 60;
        long min = countdown_ms / 60;
        long hour;
        // Minutes are reduced modulo 60 only when at least an hour is present; otherwise min is
        // already below 60 and hour stays 0.
        if (min >= 60) {
            hour = min / 60;
            min = min % 60;
        } else {
            hour = 0;
        }
        if (hour <= 0) {
            stringBuffer.append("00");
            stringBuffer.append("小时");
        } else if (hour >= 10) {
            stringBuffer.append(hour);
            stringBuffer.append("小时");
        } else {
            stringBuffer.append("0");
            stringBuffer.append(hour);
            stringBuffer.append("小时");
        }
        if (min <= 0) {
            stringBuffer.append("00");
            stringBuffer.append("分");
        } else if (min >= 10) {
            stringBuffer.append(min);
            stringBuffer.append("分");
        } else {
            stringBuffer.append("0");
            stringBuffer.append(min);
            stringBuffer.append("分");
        }
        if (second <= 0) {
            stringBuffer.append("00");
            stringBuffer.append("秒");
        } else if (second >= 10) {
            stringBuffer.append(second);
            stringBuffer.append("秒");
        } else {
            stringBuffer.append("0");
            stringBuffer.append(second);
            stringBuffer.append("秒");
        }
        return stringBuffer.toString();
    }

    @NonNull
    private SpannableString buildCountdownTip(int time) {
        String countDownStr = formatDuration(time);
        int length = countDownStr.length();
        int end = 6 + length;
        String tip = "本次问答将在" + countDownStr + "后自动结束，结束后无法继续追问。如需追问，请及时提交。";
        SpannableString spannableString = new SpannableString(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#232323"));
        // EXCLUSIVE_INCLUSIVE means text inserted at the end boundary would take on the style;
        // this string is not edited afterwards, so only the range matters.
        spannableString.setSpan(colorSpan, 6, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 6, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 最热 最新排序按钮
     */
    private void bindSortTabs(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, int position) {
        TextView hotTv = viewHolder.getView(R.id.item_title_tv_hot_btn);
        final TextView newTv = viewHolder.getView(R.id.item_title_tv_new_btn);
        if (isCommentHot) {
            hotTv.setTextColor(mContext.getResources().getColor(R.color.textOrange));
            newTv.setTextColor(mContext.getResources().getColor(R.color.textGray));
        } else {
            newTv.setTextColor(mContext.getResources().getColor(R.color.textOrange));
            hotTv.setTextColor(mContext.getResources().getColor(R.color.textGray));
        }
        hotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab that is already active does nothing, so the callback fires
                // only on a real change of mode.
                if (isCommentHot) {
                    return;
                }
                isCommentHot = true;
                // Only this row's colours are updated here, with no notifyDataSetChanged; the
                // callback's receiver decides whether to reload comments. setCommentHot is the
                // path that redraws the whole list.
                hotTv.setTextColor(mContext.getResources().getColor(R.color.textOrange));
                newTv.setTextColor(mContext.getResources().getColor(R.color.textGray));
                if (callback != null) {
                    callback.updateIsCommentHot(true);
                }
            }
        });
        newTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCommentHot) {
                    return;
                }
                isCommentHot = false;
                newTv.setTextColor(mContext.getResources().getColor(R.color.textOrange));
                hotTv.setTextColor(mContext.getResources().getColor(R.color.textGray));
                if (callback != null) {
                    callback.updateIsCommentHot(false);
                }
            }
        });
    }

    /**
     * 评论item
     */
    private void bindCommentItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, int position) {
        ImageView userPhotoImg = viewHolder.getView(R.id.item_comment_img_user_photo);
        TextView userNameTv = viewHolder.getView(R.id.item_comment_tv_user_name);
        TextView commentTv = viewHolder.getView(R.id.item_comment_tv_comment);
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        if (obj instanceof QuestionDetailCommentBean) {
            QuestionDetailCommentBean commentBean = (QuestionDetailCommentBean) obj;
            //头像
            String photo = commentBean.getUserPhoto();
            // An empty photo falls back to the bundled default avatar; otherwise the image manager
            // loads the URL into a circular crop.
            if (TextUtils.isEmpty(photo)) {
                userPhotoImg.setImageResource(R.mipmap.user_photo_default);
            } else {
                ImageOptions options = new ImageOptions();
                options.setCircle(true);
                EasyDev.imageManager().loadNet(photo, userPhotoImg, options);
            }
            //姓名
            String name = commentBean.getUserName();
            if (TextUtils.isEmpty(name)) {
                userNameTv.setText("");
            } else {
                userNameTv.setText(name);
            }
            //评论内容
            String time=commentBean.getTime();//评论时间
            // The comment is parsed as HTML. When a time is present it is appended after a leading
            // space, grey and at 0.7 of the text size. With no comment text the time is not shown
            // either, because it is only appended inside this branch.
            String comment = commentBean.getCommentTxt();
            if (TextUtils.isEmpty(comment)) {
                commentTv.setText("");
            } else {
                SpannableStringBuilder builder=new SpannableStringBuilder();
                builder.append(Html.fromHtml(comment));
                if(!TextUtils.isEmpty(time)){
                    String timeFormat=" "+time;
                    SpannableString timeSpanableString=new SpannableString(timeFormat);
                    timeSpanableString.setSpan(new ForegroundColorSpan(Color.parseColor("#969697")),0,timeFormat.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    //设置比例
                    timeSpanableString.setSpan(new RelativeSizeSpan(0.7f),0,timeFormat.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.append(timeSpanableString);
                }
                commentTv.setText(builder);
            }
        }
    }

    /**
     * 纯文字提问
     */
    private void bindAskItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, int position) {
        ImageView headerImg = viewHolder.getView(R.id.item_ask_img_stu_pic);
        TextView nameTv = viewHolder.getView(R.id.item_ask_tv_stu_name);
        TextView contentTv = viewHolder.getView(R.id.item_ask_tv_stu_ask);
        //头像
        if (TextUtils.isEmpty(studentPhoto)) {
            headerImg.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(studentPhoto, headerImg, options);
        }
        //姓名
        if (!TextUtils.isEmpty(studentName)) {
            nameTv.setText(studentName);
        } else if (!TextUtils.isEmpty(studentNickname)) {
            nameTv.setText("学苑用户" + studentNickname);
        } else {
            nameTv.setText("学苑用户");
        }
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        // Plain text, not parsed as HTML, unlike test questions and comments.
        if (obj instanceof  String) {
            String content = (String)obj;
            if (!TextUtils.isEmpty(content)) {
                contentTv.setText(content);
            } else {
                contentTv.setText("");
            }
        }
    }

    /**
     * 图片提问
     */
    private void bindAskPicItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, final int position) {
        ImageView headerImg = viewHolder.getView(R.id.item_ask_img_stu_pic);
        TextView nameTv = viewHolder.getView(R.id.item_ask_tv_stu_name);
        ImageView picImg = viewHolder.getView(R.id.item_ask_img_pic);
        //头像
        if (TextUtils.isEmpty(studentPhoto)) {
            headerImg.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(studentPhoto, headerImg, options);
        }
        //姓名
        if (!TextUtils.isEmpty(studentName)) {
            nameTv.setText(studentName);
        } else if (!TextUtils.isEmpty(studentNickname)) {
            nameTv.setText("学苑用户" + studentNickname);
        } else {
            nameTv.setText("学苑用户");
        }
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        if (obj instanceof  String) {
            String content = (String)obj;
            // An empty URL hides the picture view entirely (GONE) rather than leaving a blank gap;
            // a non-empty one sets it back to VISIBLE, which matters when views are recycled.
            if(!TextUtils.isEmpty(content)){
                picImg.setVisibility(View.VISIBLE);
                EasyDev.imageManager().loadNet(content, picImg);
            }else{
                picImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 试题提问
     */
    private void bindAskTestItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, final int position) {
        ImageView headerImg = viewHolder.getView(R.id.item_ask_img_stu_pic);
        TextView nameTv = viewHolder.getView(R.id.item_ask_tv_stu_name);
        RelativeLayout testContainer = viewHolder.getView(R.id.item_ask_rl_stu_test_container);
        TextView testTv = viewHolder.getView(R.id.item_ask_tv_stu_test);
        //头像
        if (TextUtils.isEmpty(studentPhoto)) {
            headerImg.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(studentPhoto, headerImg, options);
        }
        //姓名
        if (!TextUtils.isEmpty(studentName)) {
            nameTv.setText(studentName);
        } else if (!TextUtils.isEmpty(studentNickname)) {
            nameTv.setText("学苑用户" + studentNickname);
        } else {
            nameTv.setText("学苑用户");
        }
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        if (obj instanceof  String) {
            String content = (String)obj;
            if(!TextUtils.isEmpty(content)){
                testTv.setText(Html.fromHtml(content));
                // The listener is attached only when the content is non-empty, so an empty test
                // row gets no new click handler.
                testContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onTestDetail(position);
                        }
                    }
                });
            }else{
                testTv.setText("");
            }
        }
    }

    /**
     * 老师的文字回答
     */
    private void bindTeacherAnswerItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, int position) {
        ImageView teacherPhotoImg = viewHolder.getView(R.id.item_answer_img_teacher_photo);
        TextView teacherNameTv = viewHolder.getView(R.id.item_answer_tv_teacher_name);
        TextView answerTv = viewHolder.getView(R.id.item_answer_tv_teacher_answer);
        String photo=this.teacherPhoto;
        String name=this.teacherName;
        // The swap replaces both photo and name together, so a continued answer never mixes one
        // teacher's photo with another's name.
        if(itemBean.isContinueAsk()){
            photo=this.continueAskTeacherPhoto;
            name=this.continueAskTeacherName;
        }
        //老师头像
        if (TextUtils.isEmpty(photo)) {
            teacherPhotoImg.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(photo, teacherPhotoImg, options);
        }
        //名字
        if(!TextUtils.isEmpty(name)){
            // The prefix and suffix are added only when a name exists; an empty name gives an
            // empty label rather than the bare prefix and suffix.
            teacherNameTv.setText("学苑"+name+"老师");
        }else{
            teacherNameTv.setText("");
        }
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        //文字回答
        if (obj instanceof  String) {
            String content = (String)obj;
            if(!TextUtils.isEmpty(content)){
                answerTv.setText(content);
            }else{
                answerTv.setText("");
            }
        }
    }

    /**
     * 老师的语音回答
     */
    private void bindTeacherAudioItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, int position) {
        ImageView teacherPhotoImg = viewHolder.getView(R.id.item_answer_img_teacher_photo);
        TextView teacherNameTv = viewHolder.getView(R.id.item_answer_tv_teacher_name);
        String photo=this.teacherPhoto;
        String name=this.teacherName;
        if(itemBean.isContinueAsk()){
            photo=this.continueAskTeacherPhoto;
            name=this.continueAskTeacherName;
        }
        //老师头像
        if (TextUtils.isEmpty(photo)) {
            teacherPhotoImg.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(photo, teacherPhotoImg, options);
        }
        //名字
        if(!TextUtils.isEmpty(name)){
            teacherNameTv.setText("学苑"+name+"老师");
        }else{
            teacherNameTv.setText("");
        }
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        //语音回答
        if (obj instanceof QuestionDetailTeacherAudioBean) {
            QuestionDetailTeacherAudioBean audioBean = (QuestionDetailTeacherAudioBean) obj;
        }
    }

    /**
     * 老师的图片回答
     */
    private void bindTeacherPicItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, final int position) {
        ImageView teacherPhotoImg = viewHolder.getView(R.id.item_ask_img_teacher_pic);
        TextView teacherNameTv = viewHolder.getView(R.id.item_ask_tv_teacher_name);
        ImageView picImg = viewHolder.getView(R.id.item_ask_img_pic);
        String photo=this.teacherPhoto;
        String name=this.teacherName;
        if(itemBean.isContinueAsk()){
            photo=this.continueAskTeacherPhoto;
            name=this.continueAskTeacherName;
        }
        //老师头像
        if (TextUtils.isEmpty(photo)) {
            teacherPhotoImg.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(photo, teacherPhotoImg, options);
        }
        //名字
        if(!TextUtils.isEmpty(name)){
            teacherNameTv.setText("学苑"+name+"老师");
        }else{
            teacherNameTv.setText("");
        }
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        if (obj instanceof  String) {
            String content = (String)obj;
            if(!TextUtils.isEmpty(content)){
                picImg.setVisibility(View.VISIBLE);
                EasyDev.imageManager().loadNet(content, picImg);
            }else{
                picImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提示语
     */
    private void bindTipItem(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, int position) {
        TextView tipTv = viewHolder.getView(R.id.item_tip_tv_txt);
        Object obj = itemBean.getItemData();
        if (obj == null) {
            return;
        }
        if (obj instanceof  QuestionDetailTipBean) {
            QuestionDetailTipBean tipBean = (QuestionDetailTipBean)obj;
            int type = tipBean.getType();
            if (type == QuestionDetailTipBean.TYPE_TIMER) {//倒计时
                //TODO  倒计时时间类型为int   注意
                int countdonw=tipBean.getTime();
                // The int is widened to long by formatDuration, so the value is split into hours,
                // minutes and seconds as shown there.
                SpannableString spannableString = buildCountdownTip(countdonw);
                tipTv.setText(spannableString);
            } else {
                String txt = tipBean.getTxt();
                if (TextUtils.isEmpty(txt)) {
                    tipTv.setText("");
                } else {
                    tipTv.setText(txt);
                }
            }
        }
    }

    /**
     * Unlike a tab click, this redraws every row, so the title row repaints its tab colours from
     * the new value.
     */
    public void setCommentHot(boolean commentHot) {
        isCommentHot = commentHot;
        notifyDataSetChanged();
    }

    public void setCallback(QuestionDetailAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Only stores the values and does not notify; rows already on screen keep their old header
     * until they are rebound.
     */
    public void setUserInfo(String studentPhoto, String studentName, String studentNickname, String teacherPhoto, String teacherName) {
        this.studentPhoto = studentPhoto;
        this.studentName = studentName;
        this.studentNickname = studentNickname;
        this.teacherPhoto = teacherPhoto;
        this.teacherName = teacherName;
    }

    @Override
    public void convert(CommonAdapter.ViewHolder viewHolder, QuestionDetailItemBean itemBean, int position) {
        if (itemBean == null) {
            return;
        }
        int type = itemBean.getType();
        switch (type) {
            case QuestionDetailItemBean.TYPE_TIP://提示语
                bindTipItem(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_ASK://纯文字提问
                bindAskItem(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_TEST://试题提问
                bindAskTestItem(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_PIC://图片提问
                bindAskPicItem(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_ANSWER://老师的文字回答
                bindTeacherAnswerItem(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_AUDIO://老师的语音回答
                bindTeacherAudioItem(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_PIC://老师的图片回答
                bindTeacherPicItem(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_COMMENT_TITLE://最热 最新排序按钮
                bindSortTabs(viewHolder, itemBean, position);
                break;
            case QuestionDetailItemBean.TYPE_COMMENT://评论item
                bindCommentItem(viewHolder, itemBean, position);
                break;
            default:
                bindTipItem(viewHolder, itemBean, position);
                break;
        }
    }

    /**
     * Lets the owner read the current sort mode, for example after a toggle that went through the
     * callback.
     */
    public boolean isCommentHot() {
        return isCommentHot;
    }

    /**
     * Only stores the values; like setUserInfo it does not notify, so it should run before the
     * continued-ask rows are bound.
     */
    public void setContinueAskTeacher(String continueAskTeacherPhoto, String continueAskTeacherName) {
        this.continueAskTeacherPhoto = continueAskTeacherPhoto;
        this.continueAskTeacherName = continueAskTeacherName;
    }

    /**
     * Package-private hooks back to the screen. onTestDetail receives the adapter position of the
     * tapped test row, and updateIsCommentHot receives the new sort mode after a tab actually
     * changes.
     */
    interface QuestionDetailAdapterCallback {
        /**
         * 试题追问
         */
        void onTestDetail(int pos);
        /**
         * 是否展示最热
         */
        void updateIsCommentHot(boolean hot);
    }
}
