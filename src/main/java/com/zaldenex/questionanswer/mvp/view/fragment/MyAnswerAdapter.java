/*
 * Binds each QuestionItemBean in the user's answered questions to a list row: HTML question text,
 * optional exercise text, a strip of pictures, a star rating, the date, a comment count, and a
 * like count with its liked state. The constructor works out picture sizes once from the screen
 * width, and convert applies them every time a row is bound. Apart from a null item, which returns
 * before anything is set, each part sets its views shown or hidden on every bind, so a reused row
 * does not keep the previous item's state.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.baseproject.view.CustomRatingBar;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;

import com.calsalia.easydev.EasyDev;
import com.zaldenex.questionanswer.R;

import java.util.List;

/**
 * Description：定义我的回答适配器
 */
public class MyAnswerAdapter extends CommonAdapter<QuestionItemBean> {

    private Context context;
    private final int twoColumnImageSize;//两列，每个图片的大小
    private final int threeColumnImageSize;//三列，每个图片的大小
    private final int imageMargin;

    public MyAnswerAdapter(Context context, List<QuestionItemBean> data) {
        super(context, R.layout.item_my_answer_question, data);
        this.context = context;
        final float screenWidth = DensityUtil.getScreenWidth(context);//屏幕宽度
        float twoColumnRowWidth = screenWidth - context.getResources().getDimension(R.dimen.dp_36);//除掉左右边距和图片之间的间隔
        // The cast binds to the row width before the division, so this is integer division: if the
        // screen minus the dimension is 972.6 px, the cast gives 972 and each of the two pictures
        // is 486 px. The three-column size below works the same way, e.g. 966 / 3 = 322.
        twoColumnImageSize = (int) twoColumnRowWidth / 2;
        float threeColumnRowWidth = screenWidth - context.getResources().getDimension(R.dimen.dp_38);//除掉左右边距和图片之间的间隔
        threeColumnImageSize = (int) threeColumnRowWidth / 3;
        imageMargin = (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public void convert(ViewHolder holder, QuestionItemBean item, int position) {
        LinearLayout llContainer = holder.getView(R.id.item_ll_container);
        TextView tvQuestion = holder.getView(R.id.item_tv_question_txt);
        TextView tvTest = holder.getView(R.id.item_tv_test_txt);
        LinearLayout llPicContainer = holder.getView(R.id.item_ll_pic_container);
        CardView picContainerCard = holder.getView(R.id.item_ll_card_pic_container);
        LinearLayout itemRatingBarContainer = holder.getView(R.id.item_ll_rating_bar_container);
        CustomRatingBar ratingBar = holder.getView(R.id.item_rating_bar);
        TextView tvDate = holder.getView(R.id.item_tv_date);
        TextView tvCommentCount = holder.getView(R.id.item_tv_comment_count);
        TextView tvGiveLikeCount = holder.getView(R.id.item_tv_give_like_count);
        ImageView imgGiveLikeIcon = holder.getView(R.id.item_img_question_give_like_icon);
        LinearLayout llGiveLikeContainer = holder.getView(R.id.item_ll_question_give_like_container);
        LinearLayout commentContainer = holder.getView(R.id.item_ll_question_comment_container);

        // A null item returns after the views are looked up but before any is changed, so the row
        // keeps whatever it showed last.
        if (item == null) {
            return;
        }
        //问题描述
        String questionDesc = item.getStuDesc();
        if (TextUtils.isEmpty(questionDesc)) {
            questionDesc = "";
        }
        // Null or empty descriptions have become "" above, and line breaks are turned into spaces
        // before the text is parsed as HTML.
        questionDesc = questionDesc.replace("\n", " ");
        Spanned descHtml = Html.fromHtml(questionDesc);
        tvQuestion.setText(descHtml);
        //问题图片
        String imageUrlString = item.getStuPic();
        String imageUrlBaseString = item.getStuPicPath();
        //习题描述
        String testHtmlStr = item.getTestDesc();
        if (!TextUtils.isEmpty(testHtmlStr)) {
            tvTest.setVisibility(View.VISIBLE);
            Spanned testHtml = Html.fromHtml(testHtmlStr);
            tvTest.setText(testHtml);
        } else {
            tvTest.setVisibility(View.GONE);
        }
        //最多显示行数
        if (TextUtils.isEmpty(imageUrlString) && TextUtils.isEmpty(testHtmlStr)) {
            // Six lines are allowed only when there is neither a picture list nor exercise text;
            // either one limits the question to two lines. This checks the raw picture list, not
            // whether the pictures end up shown.
            tvQuestion.setMaxLines(6);
        } else {
            tvQuestion.setMaxLines(2);
        }
        //图片展示
        if (!TextUtils.isEmpty(imageUrlBaseString) && !TextUtils.isEmpty(testHtmlStr)) {//有试题，不展示图片
            picContainerCard.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imageUrlString)) {
            picContainerCard.setVisibility(View.VISIBLE);
            // Old picture views must be removed first because the container belongs to a reused
            // row.
            llPicContainer.removeAllViews();
            ImageView tempImageView;
            LinearLayout.LayoutParams layoutParams;
            String[] imageUrlStringArr = imageUrlString.split(",");
            int imageArrLength = imageUrlStringArr.length;
            for (int i = 0; i < imageArrLength; i++) {
                tempImageView = new ImageView(context);
                // The count picks one size for every picture: with 2 names both use the two-column
                // size, and with 4 names all four use the three-column size in the same container.
                // Each picture after the first gets imageMargin on its left.
                if (imageArrLength > 2) {//三列
                    layoutParams = new LinearLayout.LayoutParams(threeColumnImageSize, threeColumnImageSize);
                } else {//只展示两列
                    layoutParams = new LinearLayout.LayoutParams(twoColumnImageSize, twoColumnImageSize);
                }
                if (i == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(imageMargin, 0, 0, 0);
                }
                tempImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//从中间，按比例拉伸裁剪以填满整个ImageView
                EasyDev.imageManager().loadNet(imageUrlBaseString + imageUrlStringArr[i], tempImageView);
                tempImageView.setLayoutParams(layoutParams);
                llPicContainer.addView(tempImageView);
            }
        } else {//没有图片，隐藏掉
            picContainerCard.setVisibility(View.GONE);
        }
        //评分
        String score = item.getScore();
        // The container is shown by default, then hidden when the score is 0 or cannot be parsed.
        // A null or "4.5" score throws NumberFormatException and lands in the catch, while "4"
        // sets four stars.
        itemRatingBarContainer.setVisibility(View.VISIBLE);
        try {
            int mark = Integer.parseInt(score);
            if (mark == 0) {
                itemRatingBarContainer.setVisibility(View.GONE);
            } else {
                ratingBar.setStar(mark);
            }
        } catch (Exception ignored) {
            itemRatingBarContainer.setVisibility(View.GONE);
        }
        //时间
        String dateString = item.getQuestTime();
        if (TextUtils.isEmpty(dateString)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(ToastUtils.formatDate(dateString));
        }
        //评论数量
        String commentCount = item.getCommentCount();
        // An empty count or the exact string "0" hides the comment counter; any other text, such
        // as "12", is shown as is. The like counter below follows the same rule.
        if (TextUtils.isEmpty(commentCount)) {
            commentContainer.setVisibility(View.GONE);
        } else if ("0".equals(commentCount)) {
            commentContainer.setVisibility(View.GONE);
        } else {
            commentContainer.setVisibility(View.VISIBLE);
            tvCommentCount.setText(commentCount);
        }
        //点赞数量
        String giveLikeCount = item.getLikeCount();
        if (TextUtils.isEmpty(giveLikeCount)) {
            llGiveLikeContainer.setVisibility(View.GONE);
        } else if ("0".equals(giveLikeCount)) {
            llGiveLikeContainer.setVisibility(View.GONE);
        } else {
            llGiveLikeContainer.setVisibility(View.VISIBLE);
            tvGiveLikeCount.setText(giveLikeCount);
        }
        //是否点过赞
        String isGiveLikeState = item.getIsGiveLike();
        // Only the exact value "1" counts as liked and gets orange text and the selected icon;
        // null, empty or any other value gets gray text and the unselected icon.
        if (TextUtils.isEmpty(isGiveLikeState) || !"1".equals(isGiveLikeState)) {
            tvGiveLikeCount.setTextColor(context.getResources().getColor(R.color.textLightGray));
            imgGiveLikeIcon.setImageResource(R.mipmap.like_unselect);
        } else {
            tvGiveLikeCount.setTextColor(context.getResources().getColor(R.color.textOrange));
            imgGiveLikeIcon.setImageResource(R.mipmap.like_select);
        }
    }
}
