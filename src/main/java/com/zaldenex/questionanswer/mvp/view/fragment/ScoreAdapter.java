/*
 * Binds one rating entry to each row of a list: the user photo, the star level, a formatted date,
 * optional comment text and optional tags. convert reads each field of the bean and writes it into
 * the row's views. It takes an explicit branch for empty values, so a reused row never keeps what
 * an earlier item left in it. Tags are split on commas and handed to a CommitScoreTagAdapter
 * inside a flow layout.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.baseproject.view.CustomRatingBar;
import com.calsalia.baseproject.view.flowlayout.TagFlowLayout;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.easydev.image.support.ImageOptions;
import com.zaldenex.baseservicemodel.questionanswer.bean.CommitScoreBean;

import java.util.Arrays;
import java.util.List;

import com.calsalia.easydev.EasyDev;
import com.zaldenex.questionanswer.R;

public class ScoreAdapter extends CommonAdapter<CommitScoreBean> {

    /**
     * Every row uses R.layout.item_score, and dataList is passed straight to CommonAdapter.
     */
    public ScoreAdapter(Context context, List<CommitScoreBean> dataList) {
        super(context,R.layout.item_score,dataList);
    }

    @Override
    public void convert(ViewHolder holder, CommitScoreBean itemData, int position) {
        ImageView imgUserPhoto = holder.getView(R.id.item_img_user_photo);
        CustomRatingBar ratingBar = holder.getView(R.id.item_rating_bar);
        TextView tvDate = holder.getView(R.id.item_tv_date);
        TextView tvCommentTxt = holder.getView(R.id.item_tv_comment_txt);
        TagFlowLayout tagFlowLayout = holder.getView(R.id.item_score_tag_flow);
        // A null bean returns after the views are looked up but before any of them is changed.
        if(itemData == null){
            return;
        }
        //评价头像
        String userPhoto = itemData.getUserPhoto();
        // An empty or null photo URL falls back to the bundled default image instead of a network
        // load.
        if(TextUtils.isEmpty(userPhoto)){
            imgUserPhoto.setImageResource(R.mipmap.user_photo_default);
        }else{
            ImageOptions options = new ImageOptions();
            options.setCircle(true);
            EasyDev.imageManager().loadNet(userPhoto, imgUserPhoto, options);
        }
        //评分
        ratingBar.setStar(itemData.getScoreLevel());
        //日期
        String date = itemData.getDate();
        // An empty date clears the text but leaves the view visible, unlike the comment text
        // below.
        if(TextUtils.isEmpty(date)){
            tvDate.setText("");
        }else{
            tvDate.setText(ToastUtils.formatDate(date));
        }
        //评价文本
        String commentTxt = itemData.getCommentTxt();
        // Empty comment text is cleared and set to GONE, so the row takes no space for it.
        if(TextUtils.isEmpty(commentTxt)){
            tvCommentTxt.setText("");
            tvCommentTxt.setVisibility(View.GONE);
        }else{
            tvCommentTxt.setText(commentTxt);
            tvCommentTxt.setVisibility(View.VISIBLE);
        }
        String tagStr = itemData.getTagStr();
        if(TextUtils.isEmpty(tagStr)){
            tagFlowLayout.setVisibility(View.GONE);
        }else{
            // For example, "a,b" gives two tags. A lone "," gives an empty array, because split
            // drops trailing empty strings, so the layout is hidden in the else branch.
            List<String> labelList = Arrays.asList(tagStr.split(","));
            if (!labelList.isEmpty()) {
                tagFlowLayout.setVisibility(View.VISIBLE);
                tagFlowLayout.setAdapter(new CommitScoreTagAdapter(mContext,labelList));
            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }
        }
    }
}
