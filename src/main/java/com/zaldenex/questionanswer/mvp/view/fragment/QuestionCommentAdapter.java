/*
 * Binds question comments into list rows: a round avatar or a default picture, the user name, and
 * the comment rendered from HTML with a smaller gray timestamp after it. The divider under the row
 * is hidden for the last position only.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.calsalia.easydev.image.support.ImageOptions;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionCommentBean;

import com.zaldenex.questionanswer.R;
import com.calsalia.easydev.EasyDev;

import java.util.List;

public class QuestionCommentAdapter extends CommonAdapter<QuestionCommentBean> {


    public QuestionCommentAdapter(Context context, List<QuestionCommentBean> dataList) {
        super(context, R.layout.item_frag_question_comment, dataList);
    }

    @Override
    public void convert(ViewHolder holder, QuestionCommentBean item, int position) {
        // Views are looked up before the null check, so a null item leaves the row's old content
        // in place.
        ImageView photoImg = (ImageView) holder.getView(R.id.item_comment_img_user_photo);
        TextView nameTxt = holder.getView(R.id.item_comment_tv_user_name);
        TextView commentTxt = holder.getView(R.id.item_comment_tv_comment);
        View line = holder.getView(R.id.item_comment_line);
        if (item == null) return;
        // With three comments, positions 0 and 1 show the divider and position 2 hides it.
        if (position == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        String userPhoto = item.getUserPhoto();
        // An empty photo URL uses the default picture; otherwise the image is loaded from the
        // network with circle cropping.
        if (TextUtils.isEmpty(userPhoto)) {
            photoImg.setImageResource(R.mipmap.user_photo_default);
        } else {
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(userPhoto, photoImg, options);
        }
        String userName = item.getUserName();
        if (TextUtils.isEmpty(userName)) {
            nameTxt.setText("");
        } else {
            nameTxt.setText(userName);
        }
        String time = item.getTime();
        String commentTxtString = item.getCommentTxt();
        // The timestamp is added only when the comment has text; an empty comment shows nothing,
        // time included.
        if (TextUtils.isEmpty(commentTxtString)) {
            commentTxt.setText("");
        } else {
            String timeStr = ToastUtils.formatTime(time);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The comment is parsed as HTML, so its markup shows as styled text rather than tags.
            CharSequence charSequence = Html.fromHtml(commentTxtString);
            builder.append(charSequence);
            // With a formatted time T, " T" is appended in gray at 70% size, both spans covering
            // the whole appended piece; if formatTime gives an empty string, nothing is appended.
            if (!TextUtils.isEmpty(timeStr)) {
                commentTxtString = " " + timeStr;
                SpannableString stringSpanTime = new SpannableString(commentTxtString);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#969697"));
                stringSpanTime.setSpan(colorSpan, 0, commentTxtString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f); //0.7f为默认字体大小的70%
                stringSpanTime.setSpan(sizeSpan, 0, commentTxtString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.append(stringSpanTime);
            }
            commentTxt.setText(builder);
        }
    }
}
