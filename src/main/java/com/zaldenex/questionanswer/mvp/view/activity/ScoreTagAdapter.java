/*
 * Builds one tag view per score entry for a flow layout. Each tag shows its score followed by "分"
 * and is styled as selected or not from the bean's own flag. The adapter holds no selection state,
 * so a tag changes its look only when the bean's flag changes and the layout asks for its view
 * again.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.baseproject.view.flowlayout.FlowLayout;
import com.calsalia.baseproject.view.flowlayout.TagAdapter;
import com.zaldenex.baseservicemodel.questionanswer.bean.ScoreTagBean;

import java.util.List;

import com.zaldenex.questionanswer.R;

public class ScoreTagAdapter extends TagAdapter<ScoreTagBean> {

  /**
   * Kept so each tag can resolve its color resources while being styled.
   */
  private Context context;
  protected LayoutInflater inflater;

  public ScoreTagAdapter(Context context, List<ScoreTagBean> datas) {
    super(datas);

    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(FlowLayout parent, int position, ScoreTagBean s) {
    // A fresh view is inflated on every call, so the styling branches below set all four views
    // rather than relying on earlier state.
    View view = inflater.inflate(R.layout.item_filter_tag, parent, false);

    LinearLayout tagContainer = view.findViewById(R.id.item_ll_tag_container);
    TextView tagText = view.findViewById(R.id.item_tv_tag_txt);
    ImageView tagSelect = view.findViewById(R.id.item_img_tag_select);
    RelativeLayout tagSelectContainer = view.findViewById(R.id.item_irl_tag_select_container);

    // A null entry still yields a view, left with the layout's default text and backgrounds.
    if (s == null) {
      return view;
    }

    tagText.setText(s.getScore() + "分");

    // Selected tags get the select border on both containers, the check icon and an orange text
    // background. Unselected tags get the other border, a transparent image that clears the icon,
    // and a gray background.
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
