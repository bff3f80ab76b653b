/*
 * Binds each row of a read-only question-and-answer preview list. It picks one of eight layouts
 * from the item's type code and fills that layout from the item's payload, whose class depends on
 * the type. Avatar and name rows read user details stored once through setUserInfo, and picture
 * and test rows pass taps to an optional QuestionDetailAdapterCallback. Voice rows drive the
 * shared AudioPlayerManager: a play tap or a finished seek starts playback with a
 * PlaybackCallback, whose events update the row's audio bean and rebind it. playingPosition and
 * seekingPosition track the row playing and the row being dragged, and the listeners given to the
 * player and seek bars reach the adapter through weak references.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.view.CustomRatingBar;
import com.calsalia.baseproject.view.audio.AudioPlayerManager;
import com.calsalia.baseproject.view.flowlayout.TagFlowLayout;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.calsalia.baseproject.view.recyclerview.MultiItemCommonAdapter;
import com.calsalia.easydev.image.support.ImageOptions;
import com.calsalia.easydev.other.LogUtil;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailScoreBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTeacherAudioBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTipBean;
import com.zaldenex.questionanswer.mvp.view.fragment.CommitScoreTagAdapter;

import com.calsalia.easydev.EasyDev;
import com.zaldenex.questionanswer.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 预览列表-展示使用
 */

public class QuestionPreviewAdapter extends MultiItemCommonAdapter<QuestionDetailItemBean> {

    /**
     * Receiver for picture-preview and test-detail taps; it may be null, and every click handler
     * checks it before forwarding.
     */
    private QuestionDetailAdapterCallback callback;

    /**
     * The type-support object maps each item to its layout; getItemViewType returns the bean's own
     * type code, so getLayoutId receives that same code.
     */
    public QuestionPreviewAdapter(Context context, List<QuestionDetailItemBean> list) {
        super(context, list, new MultiItemTypeSupport<QuestionDetailItemBean>() {
            @Override
            public int getLayoutId(int itemType) {
                // Unknown type codes fall back to the tip layout, matching the default branch in
                // convert, so the views bindTip looks up exist in that row.
                switch (itemType) {
                    case QuestionDetailItemBean.TYPE_TIP:// 提示信息
                        return R.layout.item_question_tip;
                    case QuestionDetailItemBean.TYPE_STU_ASK:// 文字提问
                        return R.layout.item_question_stu_ask;
                    case QuestionDetailItemBean.TYPE_STU_TEST:// 试题
                        return R.layout.item_question_stu_test;
                    case QuestionDetailItemBean.TYPE_STU_PIC:// 图片
                        return R.layout.item_question_stu_pic;
                    case QuestionDetailItemBean.TYPE_TEACHER_ANSWER:// 文字回答
                        return R.layout.item_question_teacher_answer;
                    case QuestionDetailItemBean.TYPE_TEACHER_AUDIO:// 语音回答
                        return R.layout.item_question_teacher_audio;
                    case QuestionDetailItemBean.TYPE_TEACHER_PIC:// 图片回答
                        return R.layout.item_question_teacher_pic;
                    case QuestionDetailItemBean.TYPE_COMMIT_SCORE:// 评分
                        return R.layout.item_question_commit_score;
                    default:
                        return R.layout.item_question_tip;
                }
            }

            @Override
            public int getItemViewType(int position, QuestionDetailItemBean questionBean) {
                return questionBean.getType();
            }
        });
    }

    /**
     * Called for each row as it binds; dispatch uses the same type code that chose the layout, so
     * each bind method finds the view ids of its own layout.
     */
    @Override
    public void convert(ViewHolder holder, QuestionDetailItemBean questionBean, int position) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (questionBean == null) {
            return;
        }
        switch (questionBean.getType()) {
            case QuestionDetailItemBean.TYPE_TIP:// 提示信息
                bindTip(holder, questionBean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_ASK:// 文字提问
                bindStudentAsk(holder, questionBean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_TEST:// 试题
                bindStudentTest(holder, questionBean, position);
                break;
            case QuestionDetailItemBean.TYPE_STU_PIC:// 图片
                bindStudentPic(holder, questionBean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_ANSWER:// 文字回答
                bindTeacherAnswer(holder, questionBean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_AUDIO:// 语音回答
                bindTeacherAudio(holder, questionBean, position);
                break;
            case QuestionDetailItemBean.TYPE_TEACHER_PIC:// 图片回答
                bindTeacherPic(holder, questionBean, position);
                break;
            case QuestionDetailItemBean.TYPE_COMMIT_SCORE:// 评分
                bindScore(holder, questionBean, position);
                break;
            default:
                bindTip(holder, questionBean, position);
                break;
        }
    }

    /**
     * Index of the row last started playing, or -1 before any has played; it is set on a play tap
     * and when the player reports a start, and is used to clear the old row's icon when another
     * row plays or stopAudio is called.
     */
    private int playingPosition = -1;//播放中-条目位置
    // Position of the audio row whose thumb the user is dragging, or -1 when none
    private int seekingPosition = -1;
    private long unusedProgress = 0;
    /**
     * Display details shared by every row, copied in by setUserInfo and read at bind time; rows
     * bound earlier keep their old values until they are rebound.
     */
    private String studentPhotoUrl, studentName, studentNickname;
    private String teacherPhotoUrl, teacherName;

    /**
     * Clears the playing flag on the previously playing row and rebinds it so its icon returns to
     * play; it changes only row state and makes no player call. Nothing happens when the same row
     * is passed, or when playingPosition is -1 or past the list end.
     */
    private void stopOtherAudio(int position) {
        if (playingPosition != position) {
            if (playingPosition < 0 || playingPosition >= getDataList().size()) {
                return;
            }
            QuestionDetailTeacherAudioBean audioBean = getAudioBean(playingPosition);
            if (audioBean != null) {
                audioBean.setPlaying(false);
                notifyItemChanged(playingPosition);
            }
        }
    }

    /**
     * Syncs a row's flag with whether the shared player reports playing right now; only the
     * playing branch moves playingPosition, so a stopped report leaves it pointing at the last
     * row.
     */
    private void refreshPlayingState(int position) {
        QuestionDetailTeacherAudioBean audioBean = getAudioBean(position);
        if (audioBean == null) {
            return;
        }
        if (AudioPlayerManager.getInstance().isPlaying()) {
            playingPosition = position;
            audioBean.setPlaying(true);
        } else {
            audioBean.setPlaying(false);
        }
        notifyItemChanged(position);
    }


    /**
     * Returns the audio payload of a row, or null when the position is out of range, the row is
     * not a voice answer, or its payload is another class; every audio handler relies on this null
     * to ignore stale or mismatched positions.
     */
    private QuestionDetailTeacherAudioBean getAudioBean(int position) {
        if (position < 0) {
            return null;
        }
        if (position >= getItemCount()) {
            return null;
        }
        QuestionDetailItemBean questionBean = getDataList().get(position);
        if (questionBean.getType() != QuestionDetailItemBean.TYPE_TEACHER_AUDIO) {
            return null;
        }
        Object itemData = questionBean.getItemData();
        if (itemData instanceof QuestionDetailTeacherAudioBean) {
            return (QuestionDetailTeacherAudioBean) itemData;
        }
        return null;
    }

    /**
     * Formats seconds as two-digit minutes and seconds: 125 splits into 2 min 5 s and returns
     * "02:05", and 0 returns "00:00"; minutes are not capped, so 6000 returns "100:00".
     */
    private String formatDuration(int durations) {
        int min = durations / 60;
        int second = durations % 60;
        StringBuilder sb = new StringBuilder();
        if (min > 9) {
            sb.append(min);
        } else if (min > 0) {
            sb.append("0");
            sb.append(min);
        } else {
            sb.append("00");
        }
        sb.append(":");
        if (second > 9) {
            sb.append(second);
        } else if (second > 0) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }


    /**
     * Splits a second count into hours, minutes and seconds, each written with at least two digits
     * and followed by its unit character; 3725 gives 1 h, 2 min, 5 s, written as "01", "02", "05"
     * with their units, nine characters in all. Hours have no upper bound.
     */
    private String formatChineseDuration(long second) {
        StringBuffer sb = new StringBuffer();
        long seconds = second % 60;
        long minute;
        long hour;
        minute = second / 60;
        // Below one hour the minute count is already under 60, so hour stays zero.
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        } else {
            hour = 0;
        }
        if (hour <= 0) {
            sb.append("00");
            sb.append("小时");
        } else if (hour < 10) {
            sb.append("0");
            sb.append(hour);
            sb.append("小时");
        } else {
            sb.append(hour);
            sb.append("小时");
        }
        if (minute <= 0) {
            sb.append("00");
            sb.append("分");
        } else if (minute < 10) {
            sb.append("0");
            sb.append(minute);
            sb.append("分");
        } else {
            sb.append(minute);
            sb.append("分");
        }
        if (seconds <= 0) {
            sb.append("00");
            sb.append("秒");
        } else if (seconds < 10) {
            sb.append("0");
            sb.append(seconds);
            sb.append("秒");
        } else {
            sb.append(seconds);
            sb.append("秒");
        }
        return sb.toString();

    }

    /**
     * Wraps the formatted duration in a fixed sentence and styles only the duration, in dark bold
     * text.
     */
    @NonNull
    private SpannableString buildCountdownTip(int seconds) {
        String format = formatChineseDuration(seconds);
        // The fixed text before the duration is six characters, so the styled range runs from
        // index 6 to 6 plus the duration length; for 3725 seconds the nine-character duration
        // gives the range 6 to 15.
        int endIndex = format.length() + 6;
        SpannableString spannableString = new SpannableString("本次问答将在" + format + "后自动结束，结束后无法继续追问。如需追问，请及时提交。");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#232323")), 6, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 6, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 评分
     */
    private void bindScore(ViewHolder holder, QuestionDetailItemBean questionBean, final int position) {
        LinearLayout ll_container = holder.getView(R.id.item_ll_commit_score_container);
        CustomRatingBar ratingBar = holder.getView(R.id.item_rating_bar);
        TagFlowLayout flow = holder.getView(R.id.item_commit_score_tag_flow);
        TextView tv_txt = holder.getView(R.id.item_commit_score_tv_comment_txt);
        Object itemData = questionBean.getItemData();
        // A null payload, or one that is not a score bean, leaves the row as it was last bound.
        if (itemData == null) {
            return;
        }
        if (itemData instanceof QuestionDetailScoreBean) {
            QuestionDetailScoreBean bean = (QuestionDetailScoreBean) itemData;
            // The star count comes straight from the selected level; tags get a new adapter on
            // each bind, and the flow is hidden when the list is null or empty.
            ratingBar.setStar(bean.getSelectScoreLevel());
            List<String> tagList = bean.getTagList();
            if (tagList != null && tagList.size() > 0) {
                flow.setVisibility(View.VISIBLE);
                flow.setAdapter(new CommitScoreTagAdapter(mContext, tagList));
            } else {
                flow.setVisibility(View.GONE);
            }
            String commentTxt = bean.getCommentTxt();
            // Setting "" rather than skipping keeps a recycled row from showing an earlier
            // comment.
            if (TextUtils.isEmpty(commentTxt)) {
                tv_txt.setText("");
            } else {
                tv_txt.setText(commentTxt);
            }
        }
    }

    /**
     * 学生发起的文字提问：头像、名称、提问内容
     */
    private void bindStudentAsk(ViewHolder holder, QuestionDetailItemBean questionBean, final int position) {
        ImageView img_stu_pic = holder.getView(R.id.item_ask_img_stu_pic);
        TextView tv_stu_name = holder.getView(R.id.item_ask_tv_stu_name);
        TextView tv_content = holder.getView(R.id.item_ask_tv_stu_ask);
        // With no photo URL the bundled default avatar is shown; otherwise the image loader
        // fetches the photo with circle cropping.
        if (TextUtils.isEmpty(studentPhotoUrl)) {
            img_stu_pic.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(studentPhotoUrl, img_stu_pic, options);
        }
        // Name fallback: the real name first, else a fixed label followed by the nickname, else
        // the label alone.
        if (!TextUtils.isEmpty(studentName)) {
            tv_stu_name.setText(studentName);
        } else if (!TextUtils.isEmpty(studentNickname)) {
            tv_stu_name.setText("示例用户" + studentNickname);
        } else {
            tv_stu_name.setText("示例用户");
        }
        Object itemData = questionBean.getItemData();
        if (itemData == null) {
            return;
        }
        // The question text is parsed as HTML, so markup in it is rendered rather than shown as
        // raw tags.
        if (itemData instanceof String) {
            String content = (String) itemData;
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(Html.fromHtml(content));
            } else {
                tv_content.setText("");
            }
        }

    }


    /**
     * 学生发起的图片提问：头像、名称、提问图片
     */
    private void bindStudentPic(ViewHolder holder, QuestionDetailItemBean questionBean, final int position) {
        ImageView img_stu_pic = holder.getView(R.id.item_ask_img_stu_pic);
        TextView tv_stu_name = holder.getView(R.id.item_ask_tv_stu_name);
        ImageView img_pic = holder.getView(R.id.item_ask_img_pic);
        if (TextUtils.isEmpty(studentPhotoUrl)) {
            img_stu_pic.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(studentPhotoUrl, img_stu_pic, options);
        }
        if (!TextUtils.isEmpty(studentName)) {
            tv_stu_name.setText(studentName);
        } else if (!TextUtils.isEmpty(studentNickname)) {
            tv_stu_name.setText("示例用户" + studentNickname);
        } else {
            tv_stu_name.setText("示例用户");
        }
        Object itemData = questionBean.getItemData();
        if (itemData == null) {
            return;
        }
        // A non-empty URL shows and loads the picture and makes it tappable, and a tap passes the
        // row position, URL and view to the callback. An empty URL hides the view, and a payload
        // that is not a String leaves it unchanged.
        if (itemData instanceof String) {
            String content = (String) itemData;
            if (!TextUtils.isEmpty(content)) {
                img_pic.setVisibility(View.VISIBLE);
                EasyDev.imageManager().loadNet(content, img_pic);
                img_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onPicPreview(position, content, img_pic);
                        }
                    }
                });
            } else {
                img_pic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 学生发起的试卷提问：头像、名称、试题预览
     */
    private void bindStudentTest(ViewHolder holder, QuestionDetailItemBean questionBean, final int position) {
        ImageView img_stu_pic = holder.getView(R.id.item_ask_img_stu_pic);
        TextView tv_stu_name = holder.getView(R.id.item_ask_tv_stu_name);
        RelativeLayout rl_test = holder.getView(R.id.item_ask_rl_stu_test_container);
        TextView tv_test = holder.getView(R.id.item_ask_tv_stu_test);
        if (TextUtils.isEmpty(studentPhotoUrl)) {
            img_stu_pic.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(studentPhotoUrl, img_stu_pic, options);
        }
        if (!TextUtils.isEmpty(studentName)) {
            tv_stu_name.setText(studentName);
        } else if (!TextUtils.isEmpty(studentNickname)) {
            tv_stu_name.setText("示例用户" + studentNickname);
        } else {
            tv_stu_name.setText("示例用户");
        }
        Object itemData = questionBean.getItemData();
        if (itemData == null) {
            return;
        }
        // The whole test container is tappable and reports only the position; its listener is set
        // only when content is present.
        if (itemData instanceof String) {
            String content = (String) itemData;
            if (!TextUtils.isEmpty(content)) {
                tv_test.setText(Html.fromHtml(content));
                rl_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onTestDetail(position);
                        }
                    }
                });
            } else {
                tv_test.setText("");
            }
        }
    }

    /**
     * 老师的文字回答
     */
    private void bindTeacherAnswer(ViewHolder holder, QuestionDetailItemBean questionBean, int position) {
        ImageView img_teacher_pic = holder.getView(R.id.item_answer_img_teacher_photo);
        TextView tv_teacher_name = holder.getView(R.id.item_answer_tv_teacher_name);
        TextView tv_content = holder.getView(R.id.item_answer_tv_teacher_answer);
        // Teacher rows use their own default image and show an empty name rather than a fallback
        // label.
        if (TextUtils.isEmpty(teacherPhotoUrl)) {
            img_teacher_pic.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(teacherPhotoUrl, img_teacher_pic, options);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            tv_teacher_name.setText(teacherName);
        } else {
            tv_teacher_name.setText("");
        }
        Object itemData = questionBean.getItemData();
        if (itemData == null) {
            return;
        }
        // Teacher text answers are shown as plain text, while student questions are parsed as
        // HTML.
        if (itemData instanceof String) {
            String content = (String) itemData;
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            } else {
                tv_content.setText("");
            }
        }
    }

    /**
     * Seek bar listener for one voice row. It marks the row as being dragged when touch starts,
     * which stops progress rebinds, and on release it clears that mark and seeks playback to the
     * bar's millisecond value.
     */
    private static class SeekListener implements SeekBar.OnSeekBarChangeListener {

        private int position;
        /**
         * With a weak reference, a listener kept by a bar does not keep the adapter alive; once
         * the reference is cleared each event does nothing.
         */
        private WeakReference<QuestionPreviewAdapter> adapterRef;

        public SeekListener(QuestionPreviewAdapter adapter, int position) {
            this.position = position;
            this.adapterRef = new WeakReference<QuestionPreviewAdapter>(adapter);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            QuestionPreviewAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.seekingPosition = position;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            QuestionPreviewAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.seekingPosition = -1;
                adapter.seekAudio(seekBar.getProgress(), position);
            }
        }
    }

    /**
     * Player callback tied to one row position; each event goes to the matching adapter handler
     * through a weak reference, so events arriving after the adapter is collected are dropped.
     */
    private static class PlaybackCallback implements AudioPlayerManager.Callback {

        private int position;
        private WeakReference<QuestionPreviewAdapter> adapterRef;

        public PlaybackCallback(QuestionPreviewAdapter adapter, int position) {
            this.position = position;
            this.adapterRef = new WeakReference<QuestionPreviewAdapter>(adapter);
        }

        @Override
        public void onCompletion(Boolean success) {
            QuestionPreviewAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Only a successful completion resets the row; a failed one changes nothing here.
                if (success) {
                    adapter.onAudioComplete(position);
                }
            }
        }

        @Override
        public void onPrepared() {
            QuestionPreviewAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioPrepared(position);
            }
        }

        @Override
        public void onProgress(int progress) {
            QuestionPreviewAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioProgress(progress, position);
            }
        }

        @Override
        public void onStart() {
            QuestionPreviewAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioStart(position);
            }
        }

        @Override
        public void onStop() {
            QuestionPreviewAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onAudioStop(position);
            }
        }
    }

    /**
     * 老师的语音回答
     */
    private void bindTeacherAudio(ViewHolder holder, QuestionDetailItemBean questionBean, final int position) {
        ImageView img_teacher_pic = holder.getView(R.id.item_answer_img_teacher_photo);
        TextView tv_teacher_name = holder.getView(R.id.item_answer_tv_teacher_name);
        ImageView img_teacher_play = holder.getView(R.id.item_answer_img_play);
        SeekBar seekBar = holder.getView(R.id.item_answer_progress);
        TextView tv_audio_duration = holder.getView(R.id.item_audio_duration);
        if (TextUtils.isEmpty(teacherPhotoUrl)) {
            img_teacher_pic.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(teacherPhotoUrl, img_teacher_pic, options);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            tv_teacher_name.setText(teacherName);
        } else {
            tv_teacher_name.setText("");
        }
        Object itemData = questionBean.getItemData();
        if (itemData == null) {
            return;
        }
        if (itemData instanceof QuestionDetailTeacherAudioBean) {
            final QuestionDetailTeacherAudioBean audioBean = (QuestionDetailTeacherAudioBean) itemData;
            // Duration arrives in seconds, while the bar and saved progress use milliseconds; 65 s
            // shows "01:05" and sets a maximum of 65000.
            int duration = audioBean.getDuration();//秒
            //格式化显示文字
            String timeStr = formatDuration(duration);
            tv_audio_duration.setText(timeStr);
            seekBar.setMax(duration * 1000);//毫秒
            int progress = audioBean.getPlayProgress();
            seekBar.setProgress(progress);//毫秒
            // A new listener is attached on each bind so that its captured position matches the
            // row this view now shows.
            seekBar.setOnSeekBarChangeListener(new SeekListener(QuestionPreviewAdapter.this,position));
            // The icon mirrors the bean's flag, which the click handler and the player callbacks
            // update before rebinding.
            if (audioBean.isPlaying()) {
                img_teacher_play.setImageResource(R.mipmap.question_icon_record_pause);
            } else {
                img_teacher_play.setImageResource(R.mipmap.question_icon_record_play);
            }
            img_teacher_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting playback clears the previous row, then marks and redraws this row
                    // as playing before the player is asked to play; a new callback for this
                    // position receives the player's events.
                    if (!audioBean.isPlaying()) {
                        stopOtherAudio(position);
                        playingPosition = position;
                        audioBean.setPlaying(true);
                        notifyItemChanged(position);
                        String url = audioBean.getAudioUrl();
                        AudioPlayerManager.getInstance().play(url, new PlaybackCallback(QuestionPreviewAdapter.this, position));
                    } else {
                        audioBean.setPlaying(false);
                        AudioPlayerManager.getInstance().stopPlay();
                        notifyItemChanged(position);
                    }
                }
            });

        }
    }

    /**
     * 老师的图片回答
     */
    private void bindTeacherPic(ViewHolder holder, QuestionDetailItemBean questionBean, final int position) {
        ImageView img_teacher_pic = holder.getView(R.id.item_ask_img_teacher_pic);
        TextView tv_teacher_name = holder.getView(R.id.item_ask_tv_teacher_name);
        ImageView img_pic = holder.getView(R.id.item_ask_img_pic);
        if (TextUtils.isEmpty(teacherPhotoUrl)) {
            img_teacher_pic.setImageResource(R.mipmap.teacher_default_photo);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(teacherPhotoUrl, img_teacher_pic, options);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            tv_teacher_name.setText(teacherName);
        } else {
            tv_teacher_name.setText("");
        }
        Object itemData = questionBean.getItemData();
        if (itemData == null) {
            return;
        }
        if (itemData instanceof String) {
            final String content = (String) itemData;
            if (!TextUtils.isEmpty(content)) {
                img_pic.setVisibility(View.VISIBLE);
                EasyDev.imageManager().loadNet(content, img_pic);
                img_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onPicPreview(position, content, img_pic);
                        }
                    }
                });
            } else {
                img_pic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提示
     */
    private void bindTip(ViewHolder holder, QuestionDetailItemBean questionBean, int position) {
        TextView tv_tip = holder.getView(R.id.item_tip_tv_txt);
        Object itemData = questionBean.getItemData();
        if (itemData == null) {
            return;
        }
        if (itemData instanceof QuestionDetailTipBean) {
            QuestionDetailTipBean bean = (QuestionDetailTipBean) itemData;
            // Timer tips show a styled countdown sentence built from the bean's time in seconds;
            // other tips show their text, which is cleared when empty.
            if (bean.getType() == QuestionDetailTipBean.TYPE_TIMER) {//倒计时
                SpannableString spannableString = buildCountdownTip(bean.getTime());
                tv_tip.setText(spannableString);
            } else {
                String tips = bean.getTxt();
                if (TextUtils.isEmpty(tips)) {
                    tv_tip.setText("");
                } else {
                    tv_tip.setText(tips);
                }
            }
        }
    }

    /**
     * Stops the shared player and clears the icon of the last playing row. It does nothing when no
     * valid row has played or when that row is no longer a voice row.
     */
    public void stopAudio() {
        if (playingPosition < 0 || playingPosition >= getDataList().size()) {
            return;
        }
        QuestionDetailTeacherAudioBean audioBean = getAudioBean(playingPosition);
        if (audioBean != null) {
            audioBean.setPlaying(false);
            AudioPlayerManager.getInstance().stopPlay();
            notifyItemChanged(playingPosition);
        }
    }

    /**
     * Called when a drag ends, with the bar value in milliseconds. It clears any other playing
     * row, marks this row playing at the new offset and rebinds it, then asks the player to play
     * this URL or seek within it.
     */
    public void seekAudio(int progress, int position) {
        LogUtil.debug("recordPlay->seekBarSeekTo()：" + position + "->" + progress);
        QuestionDetailTeacherAudioBean audioBean = getAudioBean(position);
        if (audioBean == null) {
            return;
        }
        stopOtherAudio(position);
        audioBean.setPlaying(true);
        audioBean.setPlayProgress(progress);
        notifyItemChanged(position);
        AudioPlayerManager.getInstance().playOrSeek(audioBean.getAudioUrl(), progress, new PlaybackCallback(this, position));
    }


    /**
     * The field is read when a tap happens, so the callback can be set or replaced at any time.
     */
    public void setCallback(QuestionDetailAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * These values are read whenever a row binds, so rows already on screen change only after they
     * are rebound.
     */
    public void setUserInfo(String studentPhotoUrl, String studentName, String studentNickname, String teacherPhotoUrl, String teacherName) {
        this.studentPhotoUrl = studentPhotoUrl;
        this.studentName = studentName;
        this.studentNickname = studentNickname;
        this.teacherPhotoUrl = teacherPhotoUrl;
        this.teacherName = teacherName;
    }

    /**
     * Start event from the player; refreshPlayingState asks the player, not the event, to decide
     * the row's flag.
     */
    public void onAudioStart(int position) {
        refreshPlayingState(position);
    }

    /**
     * Stop event: marks the row not playing and redraws it, leaving playingPosition unchanged.
     */
    public void onAudioStop(int position) {
        QuestionDetailTeacherAudioBean audioBean = getAudioBean(position);
        if (audioBean == null) {
            return;
        }
        audioBean.setPlaying(false);
        notifyItemChanged(position);
    }

    /**
     * Restores a saved offset when playback resumes: when the row has progress above zero and the
     * player is already playing, it seeks there, so a row stopped at 12000 ms resumes at 12 s.
     * With zero progress playback starts from the beginning.
     */
    public void onAudioPrepared(int position) {
        LogUtil.debug("recordPlay->onPrepared()：" + position);
        QuestionDetailTeacherAudioBean audioBean = getAudioBean(position);
        if (audioBean == null) {
            return;
        }
        int playProgress = audioBean.getPlayProgress();
        if (playProgress > 0) {
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().seekTo(playProgress);
            }
        }

    }

    /**
     * Every progress tick stores the time and rebinds the item. This is what moves the seek bar
     * while audio plays. The rebind is skipped while the user is dragging that item's thumb.
     */
    public void onAudioProgress(int progress, int position) {
        // Progress is stored even during a drag, but the row is not redrawn then, so the thumb
        // stays where the user holds it.
        QuestionDetailTeacherAudioBean audioBean = getAudioBean(position);
        if (audioBean == null) {
            return;
        }
        audioBean.setPlayProgress(progress);
        if (seekingPosition != position) {
            notifyItemChanged(position);
        }
    }

    /**
     * A successful completion rewinds the saved offset to zero and clears the flag, so the next
     * tap plays from the start.
     */
    public void onAudioComplete(int position) {
        LogUtil.debug("recordPlay->onComplete()：" + position);
        QuestionDetailTeacherAudioBean audioBean = getAudioBean(position);
        if (audioBean == null) {
            return;
        }
        audioBean.setPlayProgress(0);
        audioBean.setPlaying(false);
        notifyItemChanged(position);
    }


    /**
     * Hooks the host implements for taps: onPicPreview receives the row position, image URL and
     * tapped view, and onTestDetail receives only the position.
     */
    interface QuestionDetailAdapterCallback {

        void onPicPreview(int position, String picUrl, ImageView preView);

        void onTestDetail(int position);

    }
}
