/*
 * Binds each similar-question item into a list row: the question text and optional test
 * description as HTML, a row of network thumbnails, and view, comment and like counts. Thumbnail
 * sizes are computed once from the screen width in the constructor and reused for every row. Rows
 * are recycled, so each binding sets visibility on every optional part and clears the thumbnail
 * row before refilling it; no state from a previous item carries over.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;

import com.calsalia.easydev.EasyDev;

import java.util.List;

import com.zaldenex.questionanswer.R;

public class SimilarQuestionAdapter extends CommonAdapter<QuestionItemBean> {

  private Context context;
  /**
   * Side length of each square thumbnail when a row holds one or two images; multiImageSize is
   * used for three or more.
   */
  private final int singleImageSize;
  private final int multiImageSize;
  private final int imageMargin;
  private final int spacing;

  public SimilarQuestionAdapter(Context context, List<QuestionItemBean> data) {
    super(context, R.layout.item_similar_question, data);
    this.context = context;
    // The int casts apply before the division, so sizes are whole pixels rounded down. For
    // example, on a 1080-pixel-wide screen where dp_36 resolves to 108 px, singleImageSize is
    // (1080 - 108) / 2 = 486.
    float screenWidth = DensityUtil.getScreenWidth(context);
    // 不超过两张图时，图片大小为除去边距后的一半
    singleImageSize = (int) (screenWidth - context.getResources().getDimension(R.dimen.dp_36)) / 2;
    // 超过两张图时，图片大小为除去边距后的三分之一
    multiImageSize = (int) (screenWidth - context.getResources().getDimension(R.dimen.dp_38)) / 3;
    // 图片左边距
    imageMargin = (int) context.getResources().getDimension(R.dimen.dp_2);
    spacing = (int) context.getResources().getDimension(R.dimen.dp_8);
  }

  @Override
  public void convert(CommonAdapter.ViewHolder holder, QuestionItemBean bean,
                int position) {

    LinearLayout container = holder.getView(R.id.item_ll_container);
    TextView questionTxt = holder.getView(R.id.item_tv_question_txt);
    TextView testTxt = holder.getView(R.id.item_tv_test_txt);
    LinearLayout picContainer = holder.getView(R.id.item_ll_pic_container);
    CardView cardPicContainer = holder.getView(R.id.item_ll_card_pic_container);
    TextView lookCount = holder.getView(R.id.item_tv_look_count);
    TextView commentCount = holder.getView(R.id.item_tv_comment_count);
    TextView likeCount = holder.getView(R.id.item_tv_give_like_count);
    ImageView likeIcon = holder.getView(R.id.item_img_question_give_like_icon);
    LinearLayout likeContainer = holder.getView(R.id.item_ll_question_give_like_container);
    LinearLayout commentContainer = holder.getView(R.id.item_ll_question_comment_container);

    // Returning here leaves the row's views exactly as they were last bound.
    if (bean == null) {
      return;
    }

    String questionDesc = bean.getStuDesc();
    // A null or empty description is replaced with "" so Html.fromHtml always receives a string.
    questionTxt.setText(Html.fromHtml(TextUtils.isEmpty(questionDesc) ? "" : questionDesc));

    String questionPic = bean.getStuPic();
    String questionPicPath = bean.getStuPicPath();
    String testDesc = bean.getTestDesc();
    if (TextUtils.isEmpty(testDesc)) {
      testTxt.setVisibility(View.GONE);
    } else {
      testTxt.setVisibility(View.VISIBLE);
      testTxt.setText(Html.fromHtml(testDesc));
    }

    //图片和试题描述同时为空时显示六行，否则显示两行
    if (TextUtils.isEmpty(questionPic) && TextUtils.isEmpty(testDesc)) {
      questionTxt.setMaxLines(6);
    } else {
      questionTxt.setMaxLines(2);
    }

    // Thumbnails appear only when the test description is empty and both the picture base path and
    // the picture list are set. A row that has a test description never shows images.
    if (TextUtils.isEmpty(questionPicPath) || TextUtils.isEmpty(testDesc)) {
      if (TextUtils.isEmpty(questionPicPath) || TextUtils.isEmpty(questionPic)) {
        cardPicContainer.setVisibility(View.GONE);
      } else {
        cardPicContainer.setVisibility(View.VISIBLE);
        // Cleared first so a recycled row does not keep the previous item's images beside the new
        // ones.
        picContainer.removeAllViews();
        // The picture field is a comma-separated list of names, each appended to the base path to
        // form its URL. String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two
        // images.
        String[] images = questionPic.split(",");
        int imagesSize = images.length;
        for (int i = 0; i < imagesSize; i++) {
          LinearLayout.LayoutParams params;
          ImageView imageView = new ImageView(context);
          // Three or more images use the smaller third-width size so they fit on one line; one or
          // two use the half-width size. For "a,b,c", each of the three images is multiImageSize
          // square.
          if (imagesSize > 2) {
            params = new LinearLayout.LayoutParams(multiImageSize, multiImageSize);
          } else {
            params = new LinearLayout.LayoutParams(singleImageSize, singleImageSize);
          }

          // Only images after the first get a left gap, so the row starts flush with its card.
          if (i == 0) {
            params.setMargins(0, 0, 0, 0);
          } else {
            params.setMargins(imageMargin, 0, 0, 0);
          }

          imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          // The blue background fills the square until a loaded picture, cropped to fill, covers
          // it.
          imageView.setBackgroundColor(context.getResources().getColor(R.color.textBlue));
          EasyDev
              .imageManager()
              .loadNet(questionPicPath + images[i], imageView);

          imageView.setLayoutParams(params);
          picContainer.addView(imageView);
        }
      }
    } else {
      cardPicContainer.setVisibility(View.GONE);
    }

    //浏览量
    String look = bean.getLookCount();
    // Counts arrive as strings and are compared as text: an empty value or exactly "0" hides the
    // label, so a value such as "00" would still show. The comment and like blocks below follow
    // the same rule but hide their whole container.
    if (TextUtils.isEmpty(look)) {
      lookCount.setVisibility(View.GONE);
    } else {
      if ("0".equals(look)) {
        lookCount.setVisibility(View.GONE);
      } else {
        lookCount.setVisibility(View.VISIBLE);
        lookCount.setText(look + "人浏览");
      }
    }

    //评论量
    String comment = bean.getCommentCount();
    if (TextUtils.isEmpty(comment)) {
      commentContainer.setVisibility(View.GONE);
    } else {
      if ("0".equals(comment)) {
        commentContainer.setVisibility(View.GONE);
      } else {
        commentContainer.setVisibility(View.VISIBLE);
        commentCount.setText(comment);
      }
    }

    //点赞量
    String like = bean.getLikeCount();
    if (TextUtils.isEmpty(like)) {
      likeContainer.setVisibility(View.GONE);
    } else {
      if ("0".equals(like)) {
        likeContainer.setVisibility(View.GONE);
      } else {
        likeContainer.setVisibility(View.VISIBLE);
        likeCount.setText(like);
      }
    }

    //是否点赞
    String isFar = bean.getIsGiveLike();
    // Only the exact string "1" marks the item as liked; any other value, including null, gets the
    // gray unliked style.
    if (!TextUtils.isEmpty(isFar) && "1".equals(isFar)) {
      likeCount.setTextColor(context.getResources().getColor(R.color.textOrange));
      likeIcon.setImageResource(R.mipmap.like_select);
    } else {
      likeCount.setTextColor(context.getResources().getColor(R.color.textLightGray));
      likeIcon.setImageResource(R.mipmap.like_unselect);
    }
  }
}
