/*
 * Turns each string in a tag list into a TextView inflated from the score-tag item layout, for
 * display in a FlowLayout.
 */
package com.zaldenex.questionanswer.mvp.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.baseproject.view.flowlayout.FlowLayout;
import com.calsalia.baseproject.view.flowlayout.TagAdapter;

import com.zaldenex.questionanswer.R;

import java.util.List;

public class CommitScoreTagAdapter extends TagAdapter<String> {

    private Context context;
    protected LayoutInflater inflater;

    public CommitScoreTagAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        TextView view = (TextView) inflater.inflate(R.layout.item_commit_score_tag, parent, false);
        // Null or empty items keep whatever text the layout defines instead of being set blank.
        if (!TextUtils.isEmpty(item)) {
            view.setText(item);
        }
        return view;
    }
}
