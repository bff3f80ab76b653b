/*
 * Builds one tag view per teacher entry for a flow layout, showing the entry's name and styling it
 * as selected or not from the bean's own flag. It uses the same item layout and styles as the
 * score tags. Selection lives only in the beans, so a tag's look changes when its bean's flag
 * changes and the layout asks for the view again.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.baseproject.view.flowlayout.FlowLayout;
import com.calsalia.baseproject.view.flowlayout.TagAdapter;
import com.zaldenex.baseservicemodel.questionanswer.bean.TeacherTagBean;

import java.util.List;

import com.zaldenex.questionanswer.R;

public class TeacherTagAdapter extends TagAdapter<TeacherTagBean> {

  private Context context;
  protected LayoutInflater inflater;

  public TeacherTagAdapter(Context context, List<TeacherTagBean> datas) {
    super(datas);

    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(FlowLayout parent, int position, TeacherTagBean s) {
    // A new view is inflated on each call, and both branches below restyle all four views, so no
    // earlier state is assumed.
    View view = inflater.inflate(R.layout.item_filter_tag, parent, false);

    LinearLayout tagContainer = view.findViewById(R.id.item_ll_tag_container);
    TextView tagText = view.findViewById(R.id.item_tv_tag_txt);
    ImageView tagSelect = view.findViewById(R.id.item_img_tag_select);
    RelativeLayout tagSelectContainer = view.findViewById(R.id.item_irl_tag_select_container);

    // A null entry returns the inflated view with the layout's defaults.
    if (s == null) {
      return view;
    }

    String name = s.getName();
    // A null or empty name is shown as an empty label rather than passed through.
    if (TextUtils.isEmpty(name)) {
      tagText.setText("");
    } else {
      tagText.setText(name);
    }

    // Selected tags get the select border on both containers, the check icon and an orange text
    // background. Otherwise they get the other border, a transparent image that clears the icon,
    // and gray.
    if (s.isSelect()) {
      tagContainer.setBackgroundResource(R.drawable.question_border_tag_select);
      tagSelect.setImageResource(R.mipmap.question_icon_right);
      tagSelectContainer.setBackgroundResource(R.drawable.question_border_tag_select);
      tagText.setBackgroundColor(context.getResources().getColor(R.color.allSelectOrange));
    } else {
      tagContainer.setBackgroundResource(R.drawable.question_border_tag_not_select);
      tagSelect.setImageResource(android.R.color.transparent);
      tagSelectContainer.setBackgroundResource(R.drawable.question_border_tag_not_select);
      tagText.setBackgroundColor(context.getResources().getColor(R.color.allSelectGray));
    }

    return view;
  }
}
