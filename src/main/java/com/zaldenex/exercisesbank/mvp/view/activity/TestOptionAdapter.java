/*
 * Renders the answer options of one question in a ListView, styling each option's index badge and
 * text by its status and the question type. getView reuses rows through OptionViewHolder, shows
 * the option text as HTML, and shows or hides an optional image. Styling goes to
 * applyMultipleStyle for type "2" and to applySingleStyle for types "1" and "3". Each style method
 * maps status 1, 2, 3, 4 and any other value to a badge background, badge text and colours.
 */
package com.zaldenex.exercisesbank.mvp.view.activity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenex.baseservicemodel.exercises.bean.ExercisesBean;
import com.calsalia.easydev.EasyDev;
import com.zaldenex.exercisesbank.R;

import java.util.List;

public class TestOptionAdapter extends BaseListAdapter<ExercisesBean.TestOptionBean> {
    /**
     * Compared as a string: "2" selects multiple-choice styling, and "1" or "3" selects
     * single-choice styling. getView replaces an empty value with "1".
     */
    private String questionType;

    public TestOptionAdapter(Context context, List<ExercisesBean.TestOptionBean> items,String questionType) {
        super(context, items);
        this.questionType=questionType;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(getItems()==null&&getItems().size()==0){
            return convertView;
        }
        ExercisesBean.TestOptionBean item=getItems().get(position);
        if(item==null){
            return convertView;
        }

        // A null convertView means a new row, so it is inflated and its views are cached in a
        // holder stored as the row's tag. A recycled row gets its holder back from the tag, so
        // findViewById runs only once per row.
        View v=convertView;
        OptionViewHolder holder=null;
        if(v==null){
            v=getInflater().inflate(R.layout.item_test_question_option_list,null);
            holder=new OptionViewHolder();
            holder.tvOptionIndex=v.findViewById(R.id.item_tv_option_index);
            holder.tvOptionTxt=v.findViewById(R.id.item_tv_option_txt);
            holder.ivOptionImg=v.findViewById(R.id.item_iv_option_img);

            v.setTag(holder);
        }else{
            holder=(OptionViewHolder) v.getTag();
        }

        //选项文案内容
        String optionTxt=item.getOptionTxt();
        // Option text can carry HTML markup, so it goes through Html.fromHtml. Empty text hides
        // the view so it takes no space.
        if(!TextUtils.isEmpty(optionTxt)){
            holder.tvOptionTxt.setVisibility(View.VISIBLE);
            holder.tvOptionTxt.setText(Html.fromHtml(optionTxt));
        }else{
            holder.tvOptionTxt.setVisibility(View.GONE);
        }


        //选项序号
        String optionIndex=item.getOptionIndex();

        // The default is written back to the field, so it also applies to every later row.
        if(TextUtils.isEmpty(questionType)){
            questionType="1";
        }
        //多选题
        if("2".equals(questionType)){
            applyMultipleStyle(item, holder, optionIndex);
        //单选题
        }else if("1".equals(questionType)){
            applySingleStyle(item, holder, optionIndex);
        }else if("3".equals(questionType)){
           applySingleStyle(item, holder, optionIndex);
        }

        String imgUrl=item.getOptionImgUrl();
        // Without a URL the image view is hidden, so a recycled row does not keep showing a
        // previous option's image.
        if(!TextUtils.isEmpty(imgUrl)){
            holder.ivOptionImg.setVisibility(View.VISIBLE);
            EasyDev.imageManager().loadNet(imgUrl,holder.ivOptionImg);
        }else{
            holder.ivOptionImg.setVisibility(View.GONE);
        }

        return v;
    }


    /**
     * Statuses 1 and 2 clear the badge letter, show an icon background and change only the text
     * colour. Status 3, status 4 and any other value keep the letter and set both the badge and
     * text colours. Status 4 uses the selected badge text colour with its own background.
     */
    private void applySingleStyle(ExercisesBean.TestOptionBean item, OptionViewHolder holder, String optionIndex) {
       if(item.getStatus()==1){// 正确答案,并且被选中
           holder.tvOptionIndex.setText("");
           holder.tvOptionIndex.setBackgroundResource(R.mipmap.icon_test_option_right);
           holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtRight));
        }else if(item.getStatus()==2){// 错误答案,并且被选中
           holder.tvOptionIndex.setText("");
           holder.tvOptionIndex.setBackgroundResource(R.mipmap.icon_test_option_error);
           holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtError));
        }else if(item.getStatus()==3){// 选项被选中
           if(optionIndex!=null){
               holder.tvOptionIndex.setText(optionIndex);
           }
           holder.tvOptionIndex.setBackgroundResource(R.drawable.bg_test_option_index_selected);
           holder.tvOptionIndex.setTextColor(getContext().getResources().getColor(R.color.testOptionIndexSelected));
           holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtSelected));
       }else if(item.getStatus()==4){ //正确答案但没有被用户选中
           if(optionIndex!=null){
               holder.tvOptionIndex.setText(optionIndex);
           }
           holder.tvOptionIndex.setBackgroundResource(R.drawable.bg_test_option_index_right_not_select);
           holder.tvOptionIndex.setTextColor(getContext().getResources().getColor(R.color.testOptionIndexSelected));
           holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtRight));

       } else{// 未被选中
           holder.tvOptionIndex.setBackgroundResource(R.drawable.bg_test_option_index_unselect);
           holder.tvOptionIndex.setTextColor(getContext().getResources().getColor(R.color.testOptionIndexUnSelected));
           if(optionIndex!=null){
               holder.tvOptionIndex.setText(optionIndex);
           }
           holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtUnSelected));
       }
    }

    /**
     * Uses the same status mapping as single choice but with multiple-choice backgrounds, except
     * for status 4. Status 4 clears the letter, reuses the status 1 icon and sets the error text
     * colour.
     */
    private void applyMultipleStyle(ExercisesBean.TestOptionBean item, OptionViewHolder holder, String optionIndex) {
        if(item.getStatus()==1){// 正确答案,并且被选中
            holder.tvOptionIndex.setText("");
            holder.tvOptionIndex.setBackgroundResource(R.mipmap.icon_test_option_right_multiple);
            holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtRight));
        }else if(item.getStatus()==2){// 错误答案,并且被选中
            holder.tvOptionIndex.setText("");
            holder.tvOptionIndex.setBackgroundResource(R.mipmap.icon_test_option_error_multiple);
            holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtError));
        }else if(item.getStatus()==3){// 选项被选中
            if(optionIndex!=null){
                holder.tvOptionIndex.setText(optionIndex);
            }
            holder.tvOptionIndex.setBackgroundResource(R.drawable.bg_test_option_index_selected_mutiple);
            holder.tvOptionIndex.setTextColor(getContext().getResources().getColor(R.color.testOptionIndexSelected));
            holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtSelected));
        }else if(item.getStatus()==4){ //正确答案但没有被用户选中
            holder.tvOptionIndex.setText("");
            holder.tvOptionIndex.setBackgroundResource(R.mipmap.icon_test_option_right_multiple);
            holder.tvOptionIndex.setTextColor(getContext().getResources().getColor(R.color.testOptionIndexSelected));
            holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtError));
        } else{// 未被选中
            holder.tvOptionIndex.setBackgroundResource(R.drawable.bg_test_option_index_unselect_multiple);
            holder.tvOptionIndex.setTextColor(getContext().getResources().getColor(R.color.testOptionIndexUnSelected));
            if(optionIndex!=null){
                holder.tvOptionIndex.setText(optionIndex);
            }
            holder.tvOptionTxt.setTextColor(getContext().getResources().getColor(R.color.testOptionTxtUnSelected));
        }
    }


    /**
     * Holds the three views of one option row and is stored as the row's tag.
     */
    public static class OptionViewHolder{
       TextView tvOptionIndex;
       TextView tvOptionTxt;
       ImageView ivOptionImg;

    }
}
