/*
 * Holds one recorded text change as public mutable fields: the changed styled text, the position
 * where the change starts, and two counts, exactly as passed to the constructor; toString prints
 * all four values.
 */
package com.calsalia.baseproject.view.RichEditText;

import android.text.SpannableStringBuilder;

public class EditHistory {
    public EditHistory(SpannableStringBuilder text, int start, int count, int after) {
        this.text = text;
        this.start = start;
        this.count = count;
        this.after = after;
    }

    //发生改变的文字
    public SpannableStringBuilder text;
    //文字开始变更位置
    public int start;
    //添加/删除文字数量
    public int count;
    public int after;

    @Override
    public String toString() {
        return "EditHistory [text=" + text + ", start=" + start + ", count=" + count + ", after=" + after +"]";
    }
}
