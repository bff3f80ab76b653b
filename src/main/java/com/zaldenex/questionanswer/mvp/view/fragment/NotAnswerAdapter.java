/*
 * Binds each QuestionItemBean waiting for an answer to a list row whose question text begins with
 * inline image tags. A status of "3" gives the row a tinted background and a single continue-ask
 * icon. Any other status gives a white background, an optional VIP or SVIP icon and an optional
 * rounded major-name tag. The tags and the HTML description are joined in one
 * SpannableStringBuilder, and then the exercise text and picture strip are laid out. The
 * constructor turns dimension resources into pixel sizes once, and convert reuses them for every
 * row.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.baseproject.view.TagImageSpan;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;

import com.calsalia.easydev.EasyDev;
import com.zaldenex.questionanswer.R;

import java.util.List;

/**
 * Description：定义待我回答适配器
 */
public class NotAnswerAdapter extends CommonAdapter<QuestionItemBean> {

    private final int threeColumnImageSize;
    private final int twoColumnImageSize;
    private final int imageMargin;
    /**
     * Height of the major-name tag; its width is computed for each item from the length of the
     * name.
     */
    private final int majorTagHeight;//专业标签高度
    /**
     * Per-character width, used both to size the major tag and passed to the tag span.
     */
    private final int majorTagCharWidth;//专业标签单个字符宽度
    /**
     * Height shared by the continue-ask, VIP and SVIP icons.
     */
    private final int iconHeight;//占位标签高度
    private final int svipIconWidth;//SVIP图标宽度
    private final int vipIconWidth;//VIP图标宽度
    private final int continueAskIconWidth;//连问图标宽度

    public NotAnswerAdapter(Context context, List<QuestionItemBean> data) {
        super(context, R.layout.item_not_answer, data);
        final float screenWidth = DensityUtil.getScreenWidth(context);//屏幕宽度
        float twoColumnRowWidth = screenWidth - context.getResources().getDimension(R.dimen.dp_36);//除掉左右边距和图片之间的间隔
        // The cast applies before the division, so both sizes are whole pixel widths: a 972 px
        // two-column row gives 486 px pictures, and a 966 px three-column row gives 322 px.
        twoColumnImageSize = (int) twoColumnRowWidth / 2;
        float threeColumnRowWidth = screenWidth - context.getResources().getDimension(R.dimen.dp_38);//除掉左右边距和图片之间的间隔
        threeColumnImageSize = (int) threeColumnRowWidth / 3;
        imageMargin = (int) context.getResources().getDimension(R.dimen.dp_2);
        majorTagHeight = (int) context.getResources().getDimension(R.dimen.dp_15);
        majorTagCharWidth = (int) context.getResources().getDimension(R.dimen.dp_11);
        iconHeight = (int) context.getResources().getDimension(R.dimen.dp_14);
        svipIconWidth = (int) context.getResources().getDimension(R.dimen.dp_36);
        vipIconWidth = (int) context.getResources().getDimension(R.dimen.dp_29);
        continueAskIconWidth = (int) context.getResources().getDimension(R.dimen.dp_27);
    }

    @Override
    public void convert(ViewHolder holder, QuestionItemBean item, int position) {
        LinearLayout llContainer = holder.getView(R.id.item_ll_container);
        TextView tvQuestion = holder.getView(R.id.item_tv_question_txt);
        TextView tvTest = holder.getView(R.id.item_tv_test_txt);
        LinearLayout llPicContainer = holder.getView(R.id.item_ll_pic_container);
        CardView picContainerCard = holder.getView(R.id.item_ll_card_pic_container);

        // A null item returns before anything is set, so the row keeps its previous content.
        if (item == null) {
            return;
        }
        //连问状态还是待回答
        String statusString = item.getStatus();
        //问题描述
        String questionDesc = item.getStuDesc();
        if (TextUtils.isEmpty(questionDesc)) {
            questionDesc = "";
        }
        // Line breaks become spaces before the description is parsed as HTML.
        questionDesc = questionDesc.replace("\n", " ");
        Spanned descHtml = Html.fromHtml(questionDesc);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only status "3" takes this branch, and in it the VIP type and major name are not shown
        // at all.
        if (!TextUtils.isEmpty(statusString) && "3".equals(statusString)) {//本条问题是连问的问题
            // The background is set in both branches so a reused row does not keep the other
            // branch's color.
            llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.notAnswerBg));
            // The image span covers the one tab character from index 0 to 1 and draws the icon in
            // its place. The space appended after it separates the icon from the next tag or from
            // the text.
            SpannableString spanStr = new SpannableString("\t");//需要设置占位字符，需要将标签放在占位字符上面
            Drawable continueAskDrawable = mContext.getDrawable(R.drawable.question_icon_continue_ask);
            // If the drawable cannot be loaded, neither the placeholder nor its space is appended,
            // so the text starts without a gap.
            if (continueAskDrawable != null) {
                continueAskDrawable.setBounds(0, 0, continueAskIconWidth, iconHeight);
                //图标，占位字符头位置，尾字符尾位置+1，标志位
                spanStr.setSpan(new TagImageSpan(continueAskDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanStr);
                spannableStringBuilder.append(" ");//占位符，需要添加一个空格
            }
        } else {//本条问题非连问
            llContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            String vipType = item.getVipType();

            // VIP type "1" adds the VIP icon and "2" the wider SVIP icon; null, empty or any other
            // value adds no icon.
            if (!TextUtils.isEmpty(vipType)) {
                if ("1".equals(vipType)) {//VIP
                    SpannableString spanStr = new SpannableString("\t");
                    Drawable vipDrawable = mContext.getDrawable(R.drawable.question_icon_vip);
                    if (vipDrawable != null) {
                        vipDrawable.setBounds(0, 0, vipIconWidth, iconHeight);
                        spanStr.setSpan(new TagImageSpan(vipDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spanStr);
                        spannableStringBuilder.append(" ");
                    }
                } else if ("2".equals(vipType)) {//SVIP
                    SpannableString spanStr = new SpannableString("\t");
                    Drawable svipDrawable = mContext.getDrawable(R.drawable.question_icon_svip);
                    if (svipDrawable != null) {
                        svipDrawable.setBounds(0, 0, svipIconWidth, iconHeight);
                        spanStr.setSpan(new TagImageSpan(svipDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spanStr);
                        spannableStringBuilder.append(" ");
                    }
                }
            }

            //专业标签
            String majorName = item.getMajorName();
            if (!TextUtils.isEmpty(majorName)) {
                SpannableString spanStr = new SpannableString("\t");
                Drawable radiusDrawable = mContext.getDrawable(R.drawable.question_border_major);
                if (radiusDrawable != null) {
                    //图标左上角位置，图标右下角位置
                    radiusDrawable.setBounds(0, 0, (majorName.length() + 1) * majorTagCharWidth, majorTagHeight);
                    int colorTheme = mContext.getColor(R.color.textOrange);//更改颜色
                    //图标，占位字符头位置，尾字符尾位置+1，标志位
                    spanStr.setSpan(new TagImageSpan(radiusDrawable, majorName, colorTheme, majorTagCharWidth), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spanStr);
                    spannableStringBuilder.append(" ");
                }
            }
        }
        // The description always comes after every tag, so a VIP user with a major reads: VIP
        // icon, space, major tag, space, question.
        spannableStringBuilder.append(descHtml);
        tvQuestion.setText(spannableStringBuilder);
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
            // Six lines only when there is neither a picture list nor exercise text; otherwise
            // two.
            tvQuestion.setMaxLines(6);
        } else {
            tvQuestion.setMaxLines(2);
        }
        //图片展示
        if (!TextUtils.isEmpty(imageUrlBaseString) && !TextUtils.isEmpty(testHtmlStr)) {//有试题，不展示图片
            // Pictures are hidden when both exercise text and a base path exist. Otherwise a
            // non-empty comma-separated list is drawn, all at the three-column size when there are
            // more than 2 names and at the two-column size otherwise, with imageMargin to the left
            // of each picture after the first.
            picContainerCard.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imageUrlString)) {
            picContainerCard.setVisibility(View.VISIBLE);
            // Clearing first stops the pictures of a previously bound item from piling up in the
            // reused container.
            llPicContainer.removeAllViews();
            ImageView tempImageView;
            LinearLayout.LayoutParams layoutParams;
            String[] imageUrlStringArr = imageUrlString.split(",");
            int imageArrLength = imageUrlStringArr.length;
            for (int i = 0; i < imageArrLength; i++) {
                tempImageView = new ImageView(mContext);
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
                // Each URL is the base path followed by one name from the list.
                EasyDev.imageManager().loadNet(imageUrlBaseString + imageUrlStringArr[i], tempImageView);
                tempImageView.setLayoutParams(layoutParams);
                llPicContainer.addView(tempImageView);
            }
        } else {//没有图片，隐藏掉
            picContainerCard.setVisibility(View.GONE);
        }
    }
}
