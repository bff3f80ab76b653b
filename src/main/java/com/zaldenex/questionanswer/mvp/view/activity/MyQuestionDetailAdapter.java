/*
 * Renders a question-detail page as a multi-type list: a timer or text tip, the student's
 * question, test result and pictures, the teacher's text, audio and picture answers, a comment
 * header, comments and a submitted score. The constructor maps each item's type constant to a
 * layout, and convert sends the same constant to one bind method that fills that row from the
 * item's payload object. Avatar and name fields set through setUserInfo and setContinueTeacher are
 * read at bind time, and setters that do not notify show new values only once rows are rebound.
 * Audio rows keep their play, progress, expand and turning state in their
 * QuestionDetailTeacherAudioBean; player events arrive through AudioCallback and SeekListener,
 * update that bean and call notifyItemChanged so the row redraws from it. Clicks that need the
 * host (test detail, picture preview, audio-to-text, comment sort order) go out through the
 * optional callback.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.baseproject.view.CustomRatingBar;
import com.calsalia.baseproject.view.audio.AudioPlayerManager;
import com.calsalia.baseproject.view.flowlayout.TagFlowLayout;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.calsalia.baseproject.view.recyclerview.MultiItemCommonAdapter;
import com.calsalia.easydev.image.support.ImageOptions;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailCommentBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailScoreBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTeacherAudioBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTipBean;
import com.zaldenex.questionanswer.mvp.view.fragment.CommitScoreTagAdapter;

import com.zaldenex.questionanswer.R;
import com.calsalia.easydev.EasyDev;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 我提交的问答详情页的列表适配器
 */
public class MyQuestionDetailAdapter extends MultiItemCommonAdapter<QuestionDetailItemBean> {

    /**
     * Avatar, name and id values used by every student and teacher row; the continue-teacher pair
     * replaces the teacher pair on rows whose bean reports isContinueAsk(). None of the setters
     * that fill these fields notifies the list.
     */
    private String stuPhoto, stuName, stuId, teacherPhoto, teacherName, continueTeacherPhoto, continueTeacherName;

    // 表示评论区展示的是热门评论，还是最新评论
    private boolean isHotComment = true;
    /**
     * May stay null; each click handler checks it before forwarding, so rows work without a host
     * listener.
     */
    private QuestionDetailAdapterCallback callback;
    /**
     * Overwritten on every bind of the comment-title row; -1 means no header has been bound since
     * construction or since clearTitlePosition.
     */
    private int titlePosition = -1;
    // 老师提交的音频item -- 正在播放item的position
    private int playingPosition = -1;
    // Position of the audio row whose thumb the user is dragging, or -1 when none
    private int seekingPosition = -1;
    private long lastClickTime = 0;// 上次点击控件的时间

    /**
     * One rotation instance shared by every audio row that is in the turning state. Field
     * initializers run after the superclass constructor, so mContext is read only after super(...)
     * has run.
     */
    private final Animation turnAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_animation);

    public MyQuestionDetailAdapter(Context context, List<QuestionDetailItemBean> mDatas) {
        // The type-support object lets the base adapter ask which layout to inflate for each view
        // type.
        super(context, mDatas, new MultiItemCommonAdapter.MultiItemTypeSupport<QuestionDetailItemBean>() {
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
                    case QuestionDetailItemBean.TYPE_COMMIT_SCORE:
                        layoutId = R.layout.item_question_commit_score;
                        break;
                    // Unknown types fall back to the tip layout, and convert also falls back to
                    // bindTip for them, so the fallback binder always finds the tip text view it
                    // looks up.
                    default:
                        layoutId = R.layout.item_question_tip;
                }
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, QuestionDetailItemBean questionDetailItemBean) {
                // The view type is the bean's own type constant, so one number selects both the
                // layout above and the bind method in convert.
                return questionDetailItemBean.getType();
            }
        });
    }

    @Override
    public void convert(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        // A null item is skipped, so a recycled row keeps whatever its views showed from their
        // last bind.
        if (bean == null)
            return;
        switch (bean.getType()) {
            case QuestionDetailItemBean.TYPE_TIP:
                bindTip(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_ASK:
                bindStudentAsk(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_TEST:
                bindStudentTest(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_PIC:
                bindStudentPic(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_ANSWER:
                bindTeacherAnswer(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_AUDIO:
                bindTeacherAudio(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_PIC:
                bindTeacherPic(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_COMMENT_TITLE:
                bindTitle(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_COMMENT:
                bindComment(holder, bean, position);
                break;
            case QuestionDetailItemBean.TYPE_COMMIT_SCORE:
                bindScore(holder, bean, position);
                break;
            default:
                bindTip(holder, bean, position);
        }
    }

    /**
     * 绑定学生的测试结果
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindStudentTest(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, final int position) {
        // Student rows read the shared stuPhoto, stuName and stuId fields, not the item, so every
        // student row shows the same identity.
        ImageView itemAskImgStuPic = holder.getView(R.id.item_ask_img_stu_pic);
        TextView itemAskTvStuName = holder.getView(R.id.item_ask_tv_stu_name);
        RelativeLayout itemAskRlStuTestContainer = holder.getView(R.id.item_ask_rl_stu_test_container);
        TextView itemAskTvStuTest = holder.getView(R.id.item_ask_tv_stu_test);
        // 设置学生头像
        if (TextUtils.isEmpty(stuPhoto)) {
            itemAskImgStuPic.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setRound(true);
            EasyDev.imageManager().loadNet(stuPhoto, itemAskImgStuPic, options);
        }
        // 设置学生姓名
        if (!TextUtils.isEmpty(stuName)) {
            itemAskTvStuName.setText(stuName);
        } else if (!TextUtils.isEmpty(stuId)) {
            itemAskTvStuName.setText("星河用户" + stuId);
        } else {
            itemAskTvStuName.setText("星河用户");
        }

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof String) {
            String txt = (String) itemData;
            if (!TextUtils.isEmpty(txt)) {
                // The test summary is parsed as HTML, so tags in the payload style the text rather
                // than appearing literally.
                itemAskTvStuTest.setText(Html.fromHtml(txt));
                // 点击事件
                itemAskRlStuTestContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            // The position captured at bind time is what the host receives; it
                            // identifies the row as it was when last bound.
                            callback.onTestDetail(position);
                        }
                    }
                });
            } else {
                itemAskTvStuTest.setText("");
            }
        }
    }

    /**
     * 绑定老师问答
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindTeacherAnswer(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        ImageView itemAnswerImgTeacherPhoto = holder.getView(R.id.item_answer_img_teacher_photo);
        TextView itemAnswerTvTeacherName = holder.getView(R.id.item_answer_tv_teacher_name);
        TextView itemAnswerTvTeacherAnswer = holder.getView(R.id.item_answer_tv_teacher_answer);

        // A follow-up answer row (isContinueAsk) shows the follow-up teacher from
        // setContinueTeacher; other rows show the teacher from setUserInfo.
        String photo = teacherPhoto;
        String name = teacherName;
        if (bean.isContinueAsk()) {
            photo = continueTeacherPhoto;
            name = continueTeacherName;
        }
        // 设置老师头像
        if (TextUtils.isEmpty(photo)) {
            itemAnswerImgTeacherPhoto.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setRound(true);
            EasyDev.imageManager().loadNet(photo, itemAnswerImgTeacherPhoto, options);
        }
        // 设置老师名字
        if (!TextUtils.isEmpty(name)) {
            // The teacher name is wrapped in a fixed prefix and suffix; an empty name blanks the
            // field instead of showing the wrapper alone.
            itemAnswerTvTeacherName.setText("星河" + name + "老师");
        } else {
            itemAnswerTvTeacherName.setText("");
        }

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof String) {
            String txt = (String) itemData;
            if (!TextUtils.isEmpty(txt)) {
                // Unlike the student test row, the answer text is set as plain text, so markup is
                // shown as written.
                itemAnswerTvTeacherAnswer.setText(txt);
            } else {
                itemAnswerTvTeacherAnswer.setText("");
            }
        }
    }

    /**
     * 绑定老师音频
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindTeacherAudio(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        ImageView itemAnswerImgTeacherPhoto = holder.getView(R.id.item_answer_img_teacher_photo);
        TextView itemAnswerTvTeacherName = holder.getView(R.id.item_answer_tv_teacher_name);
        ImageView itemAnswerImgPlay = holder.getView(R.id.item_answer_img_play);
        SeekBar itemAnswerProgress = holder.getView(R.id.item_answer_progress);
        TextView itemAudioDuration = holder.getView(R.id.item_audio_duration);
        LinearLayout itemAudioLlTurnContainer = holder.getView(R.id.item_audio_ll_turn_container);
        ImageView itemAudioImgTurnIcon = holder.getView(R.id.item_audio_img_turn_icon);
        TextView itemAudioTvTurnBtn = holder.getView(R.id.item_audio_tv_turn_btn);
        TextView itemAudioTvTurnTxt = holder.getView(R.id.item_audio_tv_turn_txt);
        LinearLayout itemAudioLlTurnTxtContainer = holder.getView(R.id.item_audio_ll_turn_txt_container);

        // Same teacher selection as bindTeacherAnswer, since an audio answer can also belong to a
        // follow-up question.
        String photo = teacherPhoto;
        String name = teacherName;
        if (bean.isContinueAsk()) {
            photo = continueTeacherPhoto;
            name = continueTeacherName;
        }
        // 设置老师头像
        if (TextUtils.isEmpty(photo)) {
            itemAnswerImgTeacherPhoto.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setRound(true);
            EasyDev.imageManager().loadNet(photo, itemAnswerImgTeacherPhoto, options);
        }
        // 设置老师名字
        if (!TextUtils.isEmpty(name)) {
            itemAnswerTvTeacherName.setText("星河" + name + "老师");
        } else {
            itemAnswerTvTeacherName.setText("");
        }

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof QuestionDetailTeacherAudioBean) {
            QuestionDetailTeacherAudioBean audioBean = (QuestionDetailTeacherAudioBean) itemData;
            // Captured once per bind; the click listener below uses this value, so text that
            // arrives later is seen only after the row is rebound.
            String turnTxt = audioBean.getTurnTxt();
            // 设置文本是否展开
            if (audioBean.isExpand()) {
                if (!TextUtils.isEmpty(turnTxt)) {
                    itemAudioLlTurnTxtContainer.setVisibility(View.VISIBLE);
                    // The literal string "null" in the transcript is treated as no text and shown
                    // as empty.
                    if (turnTxt.equals("null")) {
                        itemAudioTvTurnTxt.setText("");
                    } else {
                        itemAudioTvTurnTxt.setText(turnTxt);
                    }
                    itemAudioTvTurnBtn.setText("已转文字");
                    itemAudioTvTurnBtn.setTextColor(Color.parseColor("#999999"));
                    itemAudioImgTurnIcon.clearAnimation();
                    EasyDev.imageManager().loadResNoHolder(R.mipmap.question_icon_turn_words_gray, itemAudioImgTurnIcon);
                }
            } else {
                itemAudioLlTurnTxtContainer.setVisibility(View.GONE);
                itemAudioImgTurnIcon.clearAnimation();
                itemAudioTvTurnBtn.setText("转文字");
                itemAudioTvTurnBtn.setTextColor(mContext.getColor(R.color.textOrange));
                EasyDev.imageManager().loadResNoHolder(R.mipmap.question_icon_turn_words_orange, itemAudioImgTurnIcon);
            }
            // 设置转换中的状态
            if (audioBean.isTurning()) {
                itemAudioLlTurnTxtContainer.setVisibility(View.GONE);
                itemAudioTvTurnBtn.setText("转换中");
                itemAudioTvTurnBtn.setTextColor(mContext.getColor(R.color.textOrange));
                EasyDev.imageManager().loadResNoHolder(R.mipmap.question_icon_words_turning, itemAudioImgTurnIcon);
                itemAudioImgTurnIcon.startAnimation(turnAnimation);
            }

            // 设置转换监听事件
            itemAudioLlTurnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while a conversion is in progress, so one row cannot
                    // request two conversions at once.
                    if (audioBean.isTurning()) {
                        return;
                    }
                    // With a transcript present the click only toggles expand and redraws the row;
                    // without one it asks the host to convert this row's audio.
                    if (!TextUtils.isEmpty(turnTxt)) {
                        audioBean.setExpand(!audioBean.isExpand());
                        notifyItemChanged(position);
                    } else {
                        if (callback != null) {
                            callback.onTurnAudio(position, audioBean);
                        }
                    }
                }
            });

            // Duration is in seconds; the SeekBar maximum is duration × 1000, so play progress and
            // seek values are in milliseconds. Example: 75 shows "01:15" with a maximum of 75000.
            int duration = audioBean.getDuration();
            itemAudioDuration.setText(formatDuration(duration));
            itemAnswerProgress.setMax(duration * 1000);
            // 设置播放进度
            itemAnswerProgress.setProgress(audioBean.getPlayProgress());
            // A new listener is created on each bind, so it always carries the position of the
            // current binding.
            itemAnswerProgress.setOnSeekBarChangeListener(new SeekListener(this, position));

            // 设置播放图片
            if (audioBean.isPlaying()) {
                itemAnswerImgPlay.setImageResource(R.mipmap.question_icon_record_pause);
            } else {
                itemAnswerImgPlay.setImageResource(R.mipmap.question_icon_record_play);
            }
            //设置播放点击事件
            itemAnswerImgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting playback: stopOtherAudio must run before playingPosition is
                    // overwritten, because it reads the old value to find the row to reset. The
                    // row is marked playing and redrawn before the player is asked to start.
                    if (!audioBean.isPlaying()) {
                        stopOtherAudio(position);
                        playingPosition = position;
                        audioBean.setPlaying(true);
                        notifyItemChanged(position);
                        AudioPlayerManager.getInstance().play(audioBean.getAudioUrl(),
                                new AudioCallback(MyQuestionDetailAdapter.this, position));
                    } else {
                        // Pausing clears only the playing flag; the stored progress stays, so
                        // onAudioPrepared can resume from it on the next play.
                        audioBean.setPlaying(false);
                        AudioPlayerManager.getInstance().stopPlay();
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * 绑定老师图片
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindTeacherPic(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        ImageView itemAskImgTeacherPic = holder.getView(R.id.item_ask_img_teacher_pic);
        TextView itemAskTvTeacherName = holder.getView(R.id.item_ask_tv_teacher_name);
        ImageView itemAskImgPic = holder.getView(R.id.item_ask_img_pic);

        // Same teacher selection as the other teacher rows.
        String photo = teacherPhoto;
        String name = teacherName;
        if (bean.isContinueAsk()) {
            photo = continueTeacherPhoto;
            name = continueTeacherName;
        }
        // 设置老师头像
        if (TextUtils.isEmpty(photo)) {
            itemAskImgTeacherPic.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setRound(true);
            EasyDev.imageManager().loadNet(photo, itemAskImgTeacherPic, options);
        }
        // 设置老师姓名
        if (!TextUtils.isEmpty(name)) {
            itemAskTvTeacherName.setText("星河" + name + "老师");
        } else {
            itemAskTvTeacherName.setText("");
        }

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof String) {
            final String picUrl = (String) itemData;
            // Empty URL hides the picture; otherwise it is loaded without rounding and tapping it
            // passes the URL and the image view to the host.
            if (!TextUtils.isEmpty(picUrl)) {
                itemAskImgPic.setVisibility(View.VISIBLE);
                EasyDev.imageManager().loadNet(picUrl, itemAskImgPic);
                itemAskImgPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onPicPreview(position, picUrl, itemAskImgPic);
                        }
                    }
                });
            } else {
                itemAskImgPic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定开头说明类
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindTip(final CommonAdapter.ViewHolder holder, final QuestionDetailItemBean bean, final int position) {
        TextView itemTipTxt = holder.getView(R.id.item_tip_tv_txt);
        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        // Only a QuestionDetailTipBean payload is rendered; any other non-null payload leaves the
        // text view unchanged.
        if (itemData instanceof QuestionDetailTipBean) {
            QuestionDetailTipBean tipBean = (QuestionDetailTipBean) itemData;
            // 设置不同布局的文本
            if (tipBean.getType() == QuestionDetailTipBean.TYPE_TIMER) {//富文本
                itemTipTxt.setText(buildTipText(tipBean.getTime()));
            } else {
                String txt = tipBean.getTxt();
                if (TextUtils.isEmpty(txt)) {
                    itemTipTxt.setText("");
                } else {
                    itemTipTxt.setText(txt);
                }
            }
        }
    }

    /**
     * 停止其他项目正在播放的声音
     *
     * @param position
     */
    private void stopOtherAudio(int position) {
        // 说明原来已经设置过一次播放
        if (playingPosition != position) {
            // It only clears the old row's playing flag and redraws it; it does not call the
            // player itself, so the old row's UI is reset here while the player call is left to
            // the caller.
            if (playingPosition >= 0 && playingPosition < getDataList().size()) {
                QuestionDetailTeacherAudioBean playingBean = getTeacherAudioBean(playingPosition);
                if (playingBean == null)
                    return;
                playingBean.setPlaying(false);
                notifyItemChanged(playingPosition);
            }
        }
    }

    /**
     * 恢复播放状态
     *
     * @param position
     */
    private void restorePlayState(int position) {
        // Invoked from onAudioStart: the player's own isPlaying result decides the flag, so the
        // row's icon matches what the player reports rather than what was requested.
        QuestionDetailTeacherAudioBean bean = getTeacherAudioBean(position);
        if (bean == null)
            return;
        if (AudioPlayerManager.getInstance().isPlaying()) {
            // playingPosition is recorded here as well, which covers playback started by
            // seekAudio, where it is not set directly.
            playingPosition = position;
            bean.setPlaying(true);
        } else {
            bean.setPlaying(false);
        }
        notifyItemChanged(position);
    }

    /**
     * 获取老师音频实体类
     *
     * @return
     */
    private QuestionDetailTeacherAudioBean getTeacherAudioBean(int position) {
        // Returns null for negative or out-of-range positions, for rows that are not teacher
        // audio, and for audio rows with a different payload. Every audio event handler relies on
        // this null to ignore positions that no longer point at an audio row.
        if (position < 0)
            return null;
        if (position >= getItemCount())
            return null;

        QuestionDetailItemBean itemBean = getDataList().get(position);
        QuestionDetailTeacherAudioBean audioBean = null;
        if (itemBean.getType() == QuestionDetailItemBean.TYPE_TEACHER_AUDIO) {
            Object itemData = itemBean.getItemData();
            if (itemData instanceof QuestionDetailTeacherAudioBean) {
                audioBean = (QuestionDetailTeacherAudioBean) itemData;
            }
        }
        return audioBean;
    }

    /**
     * 格式化语音时长
     *
     * @param duration 语音时长 秒
     * @return
     */
    private String formatDuration(int duration) {
        // Splits seconds into minutes and seconds, each padded to two digits. Example: 605 gives
        // min 10 and sec 5, so "10:05"; 59 gives "00:59". Minutes above 99 print all their digits.
        int min = duration / 60;
        int sec = duration % 60;
        StringBuilder builder = new StringBuilder();
        if (min > 9) {
            builder.append(min);
        } else if (min > 0) {
            builder.append("0").append(min);
        } else {
            builder.append("00");
        }

        builder.append(":");

        if (sec > 9) {
            builder.append(sec);
        } else if (sec > 0) {
            builder.append("0").append(sec);
        } else {
            builder.append("00");
        }
        return builder.toString();
    }

    /**
     * 将秒值转换为字符串
     *
     * @param time
     * @return
     */
    private String formatTime(long time) {
        // Splits a seconds value into hours, minutes and seconds, each padded to two digits and
        // followed by its unit character(s). Example: 3725 gives sec 5, then 62 minutes, which
        // becomes hour 1 and min 2, so the hour part "01", minute part "02" and second part "05".
        StringBuffer sb = new StringBuffer();
        long sec = time % 60;
        long min = 0;
        long hour = 0;
        time /= 60;
        // Hours are split out only at 60 minutes or more; below that all the minutes stay in min.
        if (time >= 60) {
            hour = time / 60;
            min = time % 60;
        } else {
            min = time;
        }

        // The checks use <= 0, so negative parts also print as "00".
        if (hour <= 0) {
            sb.append("00");
            sb.append("小时");
        } else if (hour < 10) {
            sb.append("0").append(hour);
            sb.append("小时");
        } else {
            sb.append(hour);
            sb.append("小时");
        }

        if (min <= 0) {
            sb.append("00");
            sb.append("分");
        } else if (min < 10) {
            sb.append("0").append(min);
            sb.append("分");
        } else {
            sb.append(min);
            sb.append("分");
        }

        if (sec <= 0) {
            sb.append("00");
            sb.append("秒");
        } else if (sec < 10) {
            sb.append("0").append(sec);
            sb.append("秒");
        } else {
            sb.append(sec);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * 设置富文本样式
     *
     * @param timeValue
     * @return
     */
    @NonNull
    private SpannableString buildTipText(int timeValue) {
        String timeTxt = formatTime(timeValue);
        // 6 is the length of the fixed prefix in the sentence below, so the span starts right
        // after it and end covers exactly the formatted time. If that prefix text changes, this
        // start value must change with it.
        int start = 6;
        int end = timeTxt.length() + start;
        String text = "本次问答将在" + timeTxt + "后自动结束，结束后无法继续追问。如需追问，请及时提交。";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#232323"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Both spans cover the time only: dark gray and bold, while the rest of the sentence keeps
        // the view's default style. With 3725 seconds the time string has 10 characters, so the
        // span runs from index 6 to 16.
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 绑定标题布局
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindTitle(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        final TextView hotBtn = holder.getView(R.id.item_title_tv_hot_btn);
        final TextView newBtn = holder.getView(R.id.item_title_tv_new_btn);

        // Records where the header sits so the host can find it through getTitlePosition.
        titlePosition = position;
        // Colors come from isHotComment at bind time: the selected sort option is orange and the
        // other gray.
        if (isHotComment) {
            hotBtn.setTextColor(mContext.getResources().getColor(R.color.textOrange));
            newBtn.setTextColor(mContext.getResources().getColor(R.color.textGray));
        } else {
            newBtn.setTextColor(mContext.getResources().getColor(R.color.textOrange));
            hotBtn.setTextColor(mContext.getResources().getColor(R.color.textGray));
        }
        // 设置热门评论点击事件
        hotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing; otherwise the flag
                // flips, the two labels are recolored in place without a rebind, and the host is
                // told the new order.
                if (isHotComment) {
                    return;
                }
                isHotComment = true;
                hotBtn.setTextColor(mContext.getResources().getColor(R.color.textOrange));
                newBtn.setTextColor(mContext.getResources().getColor(R.color.textGray));
                if (callback != null) {
                    callback.updateIsCommentHot(true);
                }
            }
        });
        // 设置最新评论点击事件
        newBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHotComment) {
                    return;
                }
                isHotComment = false;
                newBtn.setTextColor(mContext.getResources().getColor(R.color.textOrange));
                hotBtn.setTextColor(mContext.getResources().getColor(R.color.textGray));
                if (callback != null) {
                    callback.updateIsCommentHot(false);
                }
            }
        });
    }

    /**
     * 绑定评论布局
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindComment(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        ImageView itemCommentImgUserPhoto = holder.getView(R.id.item_comment_img_user_photo);
        TextView itemCommentTvUserName = holder.getView(R.id.item_comment_tv_user_name);
        TextView itemCommentTvComment = holder.getView(R.id.item_comment_tv_comment);
        LinearLayout itemCommentLlGiveLikeContainer = holder.getView(R.id.item_comment_ll_give_like_container);
        TextView itemCommentTvGiveLikeCount = holder.getView(R.id.item_comment_tv_give_like_count);
        ImageView itemCommentImgGiveLikeIcon = holder.getView(R.id.item_comment_img_give_like_icon);

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof QuestionDetailCommentBean) {
            QuestionDetailCommentBean commentBean = (QuestionDetailCommentBean) itemData;
            // 设置头像
            String userPhoto = commentBean.getUserPhoto();
            // Comment avatar follows the same rule as the student avatar, but from the comment's
            // own data.
            if (TextUtils.isEmpty(userPhoto)) {
                itemCommentImgUserPhoto.setImageResource(R.mipmap.user_photo_default);
            } else {
                ImageOptions options = new ImageOptions();
                options.setRound(true);
                EasyDev.imageManager().loadNet(userPhoto, itemCommentImgUserPhoto, options);
            }
            // 设置用户姓名
            String userName = commentBean.getUserName();
            // Comment author name falls back in order: userName, then a fixed prefix plus userId,
            // then the prefix alone.
            if (TextUtils.isEmpty(userName)) {
                String userId = commentBean.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    itemCommentTvUserName.setText("星河用户");
                } else {
                    itemCommentTvUserName.setText("星河用户" + userId);
                }
            } else {
                itemCommentTvUserName.setText(userName);
            }
            // 设置评论内容和时间
            String time = commentBean.getTime();
            String commentTxt = commentBean.getCommentTxt();
            if (TextUtils.isEmpty(commentTxt)) {
                itemCommentTvComment.setText("");
            } else {
                // The comment HTML is followed by a space and a relative time in gray at 0.7 of
                // the text size; no time means the comment text alone.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(Html.fromHtml(commentTxt));
                if (!TextUtils.isEmpty(time)) {
                    String relativeTime = " " + ToastUtils.formatRelativeTime(time);
                    SpannableString spannableTime = new SpannableString(relativeTime);
                    spannableTime.setSpan(new ForegroundColorSpan(Color.parseColor("#969697")), 0, relativeTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
                    spannableTime.setSpan(relativeSizeSpan, 0, relativeTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.append(spannableTime);
                }
                itemCommentTvComment.setText(builder);
            }
            // 设置点赞点赞数
            String isGiveLike = commentBean.getIsGiveLike();
            // Only the string "1" marks the comment as liked (orange); empty or any other value
            // shows the gray, not-liked look.
            if (TextUtils.isEmpty(isGiveLike)) {
                itemCommentTvGiveLikeCount.setTextColor(mContext.getResources().getColor(R.color.textLightGray));
                itemCommentImgGiveLikeIcon.setImageResource(R.mipmap.question_icon_give_like_gray);
            } else if ("1".equals(isGiveLike)) {
                itemCommentTvGiveLikeCount.setTextColor(mContext.getResources().getColor(R.color.textOrange));
                itemCommentImgGiveLikeIcon.setImageResource(R.mipmap.question_icon_give_like_orange);
            } else {
                itemCommentTvGiveLikeCount.setTextColor(mContext.getResources().getColor(R.color.textLightGray));
                itemCommentImgGiveLikeIcon.setImageResource(R.mipmap.question_icon_give_like_gray);
            }

            String cLikeCount = commentBean.getLikeCount();
            // An empty or "0" count shows a fixed placeholder label instead of a number; any other
            // string is shown as given, without parsing.
            if (TextUtils.isEmpty(cLikeCount)) {
                itemCommentTvGiveLikeCount.setText("点赞");
            } else {
                if ("0".equals(cLikeCount)) {
                    itemCommentTvGiveLikeCount.setText("点赞");
                } else {
                    itemCommentTvGiveLikeCount.setText(cLikeCount);
                }
            }
        }

    }

    /**
     * 绑定评分布局
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindScore(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        LinearLayout itemLlCommitScoreContainer = holder.getView(R.id.item_ll_commit_score_container);
        CustomRatingBar itemRatingBar = holder.getView(R.id.item_rating_bar);
        TagFlowLayout itemCommitScoreTagFlow = holder.getView(R.id.item_commit_score_tag_flow);
        TextView itemCommitScoreTvCommentTxt = holder.getView(R.id.item_commit_score_tv_comment_txt);

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof QuestionDetailScoreBean) {
            QuestionDetailScoreBean scoreBean = (QuestionDetailScoreBean) itemData;
            // 设置评分
            itemRatingBar.setStar(scoreBean.getSelectScoreLevel());
            // 设置评论标签
            List<String> tagList = scoreBean.getTagList();
            // A new tag adapter is created on each bind from the current list; a null or empty
            // list hides the tag area.
            if (tagList != null && tagList.size() > 0) {
                itemCommitScoreTagFlow.setVisibility(View.VISIBLE);
                CommitScoreTagAdapter adapter = new CommitScoreTagAdapter(mContext, tagList);
                itemCommitScoreTagFlow.setAdapter(adapter);
            } else {
                itemCommitScoreTagFlow.setVisibility(View.GONE);
            }
            // 设置评论内容
            String commentTxt = scoreBean.getCommentTxt();
            // Empty score comment hides the text view and clears it so no earlier text remains.
            if (TextUtils.isEmpty(commentTxt)) {
                itemCommitScoreTvCommentTxt.setVisibility(View.GONE);
                itemCommitScoreTvCommentTxt.setText("");
            } else {
                itemCommitScoreTvCommentTxt.setVisibility(View.VISIBLE);
                itemCommitScoreTvCommentTxt.setText(commentTxt);
            }
        }
    }

    /**
     * 绑定学生问答布局
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindStudentAsk(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        // Same avatar and name rules as the student test row; the question itself is shown as
        // plain text.
        ImageView itemAskImgStuPic = holder.getView(R.id.item_ask_img_stu_pic);
        TextView itemAskTvStuName = holder.getView(R.id.item_ask_tv_stu_name);
        TextView itemAskTvStuAsk = holder.getView(R.id.item_ask_tv_stu_ask);

        // 设置学生头像
        if (TextUtils.isEmpty(stuPhoto)) {
            itemAskImgStuPic.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setRound(true);
            EasyDev.imageManager().loadNet(stuPhoto, itemAskImgStuPic, options);
        }
        // 设置学生姓名
        if (!TextUtils.isEmpty(stuName)) {
            itemAskTvStuName.setText(stuName);
        } else if (!TextUtils.isEmpty(stuId)) {
            itemAskTvStuName.setText("星河用户" + stuId);
        } else {
            itemAskTvStuName.setText("星河用户");
        }

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof String) {
            String txt = (String) itemData;
            if (!TextUtils.isEmpty(txt)) {
                itemAskTvStuAsk.setText(txt);
            } else {
                itemAskTvStuAsk.setText("");
            }
        }
    }

    /**
     * 绑定学生图片布局
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindStudentPic(CommonAdapter.ViewHolder holder, QuestionDetailItemBean bean, int position) {
        // Same student identity rules as the other student rows; the picture part follows the
        // teacher picture rule.
        ImageView itemAskImgStuPic = holder.getView(R.id.item_ask_img_stu_pic);
        TextView itemAskTvStuName = holder.getView(R.id.item_ask_tv_stu_name);
        ImageView itemAskImgPic = holder.getView(R.id.item_ask_img_pic);

        // 设置学生头像
        if (TextUtils.isEmpty(stuPhoto)) {
            itemAskImgStuPic.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setRound(true);
            EasyDev.imageManager().loadNet(stuPhoto, itemAskImgStuPic, options);
        }
        // 设置学生姓名
        if (!TextUtils.isEmpty(stuName)) {
            itemAskTvStuName.setText(stuName);
        } else if (!TextUtils.isEmpty(stuId)) {
            itemAskTvStuName.setText("星河用户" + stuId);
        } else {
            itemAskTvStuName.setText("星河用户");
        }

        Object itemData = bean.getItemData();
        if (itemData == null)
            return;
        if (itemData instanceof String) {
            final String picUrl = (String) itemData;
            if (!TextUtils.isEmpty(picUrl)) {
                itemAskImgPic.setVisibility(View.VISIBLE);
                EasyDev.imageManager().loadNet(picUrl, itemAskImgPic);
                itemAskImgPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onPicPreview(position, picUrl, itemAskImgPic);
                        }
                    }
                });
            } else {
                itemAskImgPic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Host callbacks for actions the adapter cannot finish alone; every call is skipped while no
     * callback is set.
     */
    static interface QuestionDetailAdapterCallback {

        /**
         * 查看测试详情
         */
        void onTestDetail(int position);

        /**
         * 开启图片预览
         *
         * @param position
         * @param urls
         */
        void onPicPreview(int position, String urls, ImageView itemAnswerImgPic);

        /**
         * 音频转文字
         *
         * @param position
         * @param bean
         */
        void onTurnAudio(int position, QuestionDetailTeacherAudioBean bean);

        /**
         * 更新评论区显示的是热门评论还是最新评论
         *
         * @param isCommentHot
         */
        void updateIsCommentHot(boolean isCommentHot);
    }

    /**
     * Static with a weak adapter reference, so a SeekBar holding this listener does not keep the
     * adapter reachable by itself.
     */
    private static class SeekListener implements SeekBar.OnSeekBarChangeListener {

        private WeakReference<MyQuestionDetailAdapter> adapterRef;
        private int position;

        public SeekListener(MyQuestionDetailAdapter adapter, int position) {
            this.position = position;
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            MyQuestionDetailAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Marks this row as being dragged so onAudioProgress stops redrawing it; a redraw
                // would move the thumb back to the player's position mid-drag.
                adapter.seekingPosition = position;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            MyQuestionDetailAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Clearing the drag mark before seeking lets progress ticks redraw the row again
                // once playback resumes from the chosen point.
                adapter.seekingPosition = -1;
                int progress = seekBar.getProgress();
                adapter.seekAudio(progress, position);
            }
        }
    }

    /**
     * Static with a weak adapter reference; its position is fixed when playback starts, and each
     * event is forwarded to the adapter method for that position.
     */
    private static class AudioCallback implements AudioPlayerManager.Callback {

        private WeakReference<MyQuestionDetailAdapter> adapterRef;
        private int position;

        public AudioCallback(MyQuestionDetailAdapter adapter, int position) {
            this.position = position;
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onCompletion(Boolean t) {
            MyQuestionDetailAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Only a true completion flag resets the row; a false one is ignored.
                if (t) {
                    adapter.onAudioComplete(position);
                }
            }
        }

        @Override
        public void onPrepared() {
            MyQuestionDetailAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioPrepared(position);
            }
        }

        @Override
        public void onStart() {
            MyQuestionDetailAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioStart(position);
            }
        }

        @Override
        public void onStop() {
            MyQuestionDetailAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioStop(position);
            }
        }

        @Override
        public void onProgress(int progress) {
            MyQuestionDetailAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioProgress(progress, position);
            }
        }

    }

    public void onAudioComplete(int position) {
        // 播放完成
        LogUtil.debug("recordPlay->onComplete()：" + position);
        // On completion the stored progress returns to 0, so the next play starts from the
        // beginning.
        QuestionDetailTeacherAudioBean audioBean = getTeacherAudioBean(position);
        if (audioBean == null)
            return;
        audioBean.setPlayProgress(0);
        audioBean.setPlaying(false);
        notifyItemChanged(position);
    }

    public void onAudioPrepared(int position) {
        QuestionDetailTeacherAudioBean audioBean = getTeacherAudioBean(position);
        if (audioBean == null) {
            return;
        }
        // Resumes from the stored point when there is one and the player reports it is playing.
        // Example: a row paused at 30000 ms and played again is sent to seekTo(30000).
        int progress = audioBean.getPlayProgress();
        if (progress > 0 && AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().seekTo(progress);
        }
    }

    /**
     * Each progress tick stores the value and redraws the row, which moves the SeekBar. The
     * redraw is skipped while the user is dragging that row's thumb.
     */
    public void onAudioProgress(int progress, int position) {
        QuestionDetailTeacherAudioBean bean = getTeacherAudioBean(position);
        if (bean == null) {
            return;
        }
        // Progress is stored even while the row is being dragged, so the value is current when the
        // drag ends.
        bean.setPlayProgress(progress);
        if (seekingPosition != position) {
            notifyItemChanged(position);
        }
    }

    public void onAudioStart(int position) {
        restorePlayState(position);
    }

    /**
     * Clears only the playing flag; the stored progress stays for a later resume.
     */
    public void onAudioStop(int position) {
        QuestionDetailTeacherAudioBean audioBean = getTeacherAudioBean(position);
        if (audioBean == null) {
            return;
        }
        audioBean.setPlaying(false);
        notifyItemChanged(position);
    }

    /**
     * 停止正在播放的音频
     */
    public void stopAudio() {
        // Uses the last recorded playing row; out-of-range or non-audio positions do nothing and
        // the player is not called. playingPosition itself is not reset.
        if (playingPosition < 0 || playingPosition >= getDataList().size()) {
            return;
        }
        QuestionDetailTeacherAudioBean audioBean = getTeacherAudioBean(playingPosition);
        if (audioBean == null) {
            return;
        }
        audioBean.setPlaying(false);
        AudioPlayerManager.getInstance().stopPlay();
        notifyItemChanged(playingPosition);
    }

    public void clearTitlePosition() {
        // Resets the header position so getTitlePosition returns -1 until the header is bound
        // again.
        this.titlePosition = -1;
    }

    /**
     * Called when a drag ends: the dragged row becomes the playing row even if it was idle,
     * starting or seeking to the chosen millisecond. Other rows are reset first; playingPosition
     * is not set here but later by restorePlayState when the player reports a start.
     */
    public void seekAudio(int progress, int position) {
        LogUtil.debug("recordPlay->seekBarSeekTo()：" + position + "->" + progress);
        QuestionDetailTeacherAudioBean bean = getTeacherAudioBean(position);
        if (bean == null) {
            return;
        }
        stopOtherAudio(position);

        bean.setPlaying(true);
        bean.setPlayProgress(progress);
        notifyItemChanged(position);
        AudioPlayerManager.getInstance().playOrSeek(bean.getAudioUrl(), progress,
                new AudioCallback(MyQuestionDetailAdapter.this, position));
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public void setContinueTeacher(String photo, String name) {
        // Does not refresh the list; follow-up teacher rows show these values on their next bind.
        this.continueTeacherPhoto = photo;
        this.continueTeacherName = name;
    }

    public void setCommentHot(boolean hot) {
        // Unlike a header click, an external change redraws every row so the header colors follow
        // the new value.
        isHotComment = hot;
        notifyDataSetChanged();
    }

    public void setCallback(QuestionDetailAdapterCallback callback) {
        this.callback = callback;
    }

    public void setUserInfo(String stuPhoto, String stuName, String stuId, String teacherPhoto, String teacherName) {
        // Does not refresh the list; the new identity appears only on rows bound afterwards.
        this.stuPhoto = stuPhoto;
        this.stuName = stuName;
        this.stuId = stuId;
        this.teacherPhoto = teacherPhoto;
        this.teacherName = teacherName;
    }

    public boolean isCommentHot() {
        return isHotComment;
    }
}
