/*
 * Shows rich text passed in the launching Intent's extras under RICH_TEXT_KEY, the key
 * RichEditTestActivity writes. With no extras or an empty string, the RichShowText view keeps its
 * layout content.
 */
package com.zaldenex.menu.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.view.RichEditText.RichShowText;

import com.zaldenex.menu.R;

public class RichTextShowActivity extends BaseActivity {

    /**
     * The sender reads this same constant, so both sides change together.
     */
    public static final String RICH_TEXT_KEY = "rich_txt";

    private RichShowText richShowText;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        richShowText = findViewById(R.id.richText);


        Bundle bundle = getIntent().getExtras();
        // Returns early when launched without extras, leaving the view untouched.
        if(bundle == null) return;
        String richTxt = bundle.getString(RICH_TEXT_KEY);
        if (TextUtils.isEmpty(richTxt)) return;
        richShowText.setRichTxt(richTxt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text_show;
    }
}
