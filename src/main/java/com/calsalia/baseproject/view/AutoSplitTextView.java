/*
 * A TextView that hard-wraps its text by inserting line breaks wherever the next character would
 * exceed the text area's width. setAdaptiveText sets the raw text and registers a one-shot layout
 * listener. Once layout makes the width known, splitTextToWidth rebuilds the string and the result
 * replaces the text.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按照TextView的宽度对内容进行切分(按字符切分),组成新的字符串
     *
     * @return CharSequence 切分后的内容
     */
    private CharSequence splitTextToWidth(TextView textView) {
        //获取文本内容
        String content = textView.getText().toString();
        // 获取 TextView 的文本画笔
        Paint paint = textView.getPaint();

        // 整行文本的宽度
        float textLength = 0;

        //TextView的宽度减去左右填充边距算出文本可以显示的区域宽度
        float lineStartWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        //去除换行 行尾强制换行的内容将与句子长度无关被自动分离
        String[] textArr = content.replaceAll("\r", "").split("\n");

        // 手动整形过的文本
        StringBuilder stringBuilder = new StringBuilder();
        // String.split drops trailing empty parts, so "a\n" yields one piece; the final newline
        // check restores its ending.
        for (String s : textArr) {
            // 测量整行的文本的宽度
            textLength = paint.measureText(s);

            //文本宽度是否可以放得下一行?
            if (textLength <= lineStartWidth) {
                stringBuilder.append(s);//加入整行长度文本
            } else {
                // Index in s where the current output line begins; each overflow moves it to the
                // overflowing character.
                int startIndex = 0;
                for (int i = 0; i != s.length(); i++) {
                    //按顺序取 单个字符
                    char charItem = s.charAt(i);
                    //如当前行加上该字符 未超出区域宽度
                    if (i == startIndex || paint.measureText(s.substring(startIndex, i + 1)) <= lineStartWidth) {
                        stringBuilder.append(charItem);
                    } else { //如果超出了区域宽度,那么在最后插入换行符,换到下一行显示
                        // After the break, i-- makes the loop revisit the same character, which is
                        // then accepted via i == startIndex. Each line therefore gets at least one
                        // character, even a glyph wider than the area.
                        stringBuilder.append("\n");
                        startIndex = i;
                        i--;
                    }
                }
            }
            //跟换行符分隔的多个句子之间 加入结尾换行
            stringBuilder.append("\n");
        }

        // 如果内容不以\n结尾 把最后加的\n去掉;
        if (!content.endsWith("\n")) {
            // Removes the separator appended after the last piece. Empty content yields an empty
            // result, which the caller skips.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder;
    }

    private void addLayoutListener() {
        //回调在布局完成后调用,回调中移除监听,只会处理一次
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because the setText below triggers another layout pass, which
                // would otherwise run the split again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //对文本进行自动换行处理
                CharSequence charSequence = splitTextToWidth(AutoSplitTextView.this);
                if (!TextUtils.isEmpty(charSequence)) {
                    //将换行后的文本重新设置到 TextView
                    setText(charSequence);
                }
            }
        });
    }

    /**
     * 设置文本,并在布局完成后按宽度自动换行
     */
    public void setAdaptiveText(String content) {
        // The width is only known after layout, so splitting waits for the listener.
        this.setText(content);
        //布局完成后按宽度重新换行
        addLayoutListener();
    }
}
