/*
 * Binds comment records to the rows of a BaseQuickAdapter list and reports taps on the like area
 * by data index. convert sets the avatar, name, time, text and like label for every row, with an
 * explicit fallback for each field, so a recycled row carries nothing over from its previous item.
 * It also attaches a click listener that forwards to whatever listener was given to
 * setGiveLikeListener.
 */
package com.zaldenex.exercisesbank.mvp.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.easydev.image.support.ImageOptions;
import com.zaldenex.baseservicemodel.exercises.bean.TestCommentBean;
import com.calsalia.easydev.EasyDev;
import com.zaldenex.exercisesbank.R;

import java.util.List;

public class FragExercisesAdapter extends BaseQuickAdapter<TestCommentBean, BaseViewHolder> {
    private Context context;

    public FragExercisesAdapter(Context context,@Nullable List<TestCommentBean> data) {
        super(R.layout.item_exercises_comment, data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, TestCommentBean item) {
        ImageView ivUserPhoto=holder.getView(R.id.item_img_user_photo);
        TextView tvUserName=holder.getView(R.id.item_tv_user_name);
        TextView tvTime=holder.getView(R.id.item_search_test_tv_time);
        TextView tvContent=holder.getView(R.id.item_tv_content);
        TextView tvGiveLike=holder.getView(R.id.item_tv_give_like);
        ImageView imgGiveLike=holder.getView(R.id.item_img_give_like);
        LinearLayout llGiveLikeContainer=holder.getView(R.id.item_ll_give_like_container);

        String stuPhoto=item.getStuPhoto();
        // A non-empty photo URL is loaded as a circle with the default avatar as placeholder.
        // Otherwise the default avatar is set directly.
        if(!TextUtils.isEmpty(stuPhoto)){
            ImageOptions options=new ImageOptions();
            options.setPlaceholder(R.mipmap.user_photo_default);
            options.setCircle(true);
            EasyDev.imageManager().loadNet(stuPhoto,ivUserPhoto,options);
        }else{
            ivUserPhoto.setImageResource(R.mipmap.user_photo_default);
        }

        String stuName=item.getStuName();
        if(!TextUtils.isEmpty(stuName)){
            tvUserName.setText(stuName);
        }else{
            // Without a name, the label is a fixed prefix followed by the student id, or the
            // prefix alone when the id is empty.
            tvUserName.setText("星河用户"+(!TextUtils.isEmpty(item.getStuId())?item.getStuId():""));
        }

        String strTime=item.getCommentTime();
        String timeText=null;
        timeText= ToastUtils.formatDate(strTime,"yyyy-MM-dd HH:mm");
        // An unparsable or empty time clears the TextView, so a recycled row shows no previous
        // item's time.
        if(!TextUtils.isEmpty(timeText)){
            tvTime.setText(timeText);
        }else{
            tvTime.setText("");
        }

        String content=item.getCommentContent();
        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }else{
            tvContent.setText("");
        }
        String count=item.getGiveLikeCount();
        // An empty or "0" count shows a fixed label instead of a number, while a value such as
        // "12" is shown as it is.
        if(TextUtils.isEmpty(count)|| "0".equals(count)){
            tvGiveLike.setText("赞");
        }else{
            tvGiveLike.setText(count);
        }

        // The listener is attached again on every bind and reads the position only when tapped, so
        // it stays correct after rows move. Subtracting the header count turns the adapter
        // position into a data index: with one header, a tap at absolute position 3 reports 2.
        llGiveLikeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FragExercisesAdapter.this.giveLikeListener!=null){
                    FragExercisesAdapter.this.giveLikeListener.onGiveLike(holder.getAbsoluteAdapterPosition()-getHeaderLayoutCount());
                }
            }
        });
    }


    public interface FragExercisesAdapterListener{
         void onGiveLike(int position);
    }
    /**
     * This may stay null, and taps are then ignored.
     */
    private FragExercisesAdapterListener giveLikeListener;

    public void setGiveLikeListener(FragExercisesAdapterListener giveLikeListener) {
        this.giveLikeListener = giveLikeListener;
    }

}
