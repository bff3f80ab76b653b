/*
 * Rewrites its own text after each committed edit. afterTextChanged trims the text, runs it
 * through filterName, writes the result back and puts the cursor at the end. Every constructor
 * registers the view as its own watcher. An optional TextChangeListener receives the raw
 * onTextChanged calls, which arrive before filtering.
 */
package com.calsalia.baseproject.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

/**
 * EditText for names that keeps only CJK ideographs and at most one middle dot; the filter runs
 * after every edit once no input method composition is in progress.
 */
@SuppressLint("AppCompatCustomView")
public class NameEditText extends EditText implements TextWatcher {
    public NameEditText(Context context) {
        super(context);
        initTextWatcher();
    }

    public NameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public NameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextWatcher();
    }

    /**
     * 过滤姓名操作
     *
     * @param name 待过滤的姓名
     * @return 过滤后的姓名
     */
    private String filterName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // The dot also lies outside the range, so it is swapped for itself. For example, "张a·b三"
        // becomes "张···三" here, and the loop keeps only the first dot, giving "张·三".
        char[] c = name.replaceAll("[^\\u4E00-\\u9FA5]", "·").toCharArray();
        StringBuilder builder = new StringBuilder();
        //是否已出现点，最多保留一个点
        boolean hasDeputy = false;
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '·') {
                if (hasDeputy == false) {
                    builder.append(c[i]);
                }
                hasDeputy = true;
            } else {
                builder.append(c[i]);
            }
        }

        return builder.toString();
    }

    private void initTextWatcher() {
        this.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(charSequence, i, i1, i2);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An input method marks text still being composed, such as typed pinyin letters. Filtering
        // those letters would turn them into dots, so the text waits until they are committed.
        if (BaseInputConnection.getComposingSpanStart(editable) != -1) {
            return;
        }
        // Only outer whitespace is trimmed, and any inner spaces later become dots.
        String beforeStr = editable.toString().trim();
        // setText fires this watcher again, which would recurse. It would also forward the rewrite
        // to textChangeListener, so the watcher is detached until the new text is in place.
        this.removeTextChangedListener(this);
        String afterStr = filterName(beforeStr);
        this.setText(afterStr);
        // This index is valid because afterStr is exactly the text just set.
        this.setSelection(afterStr.length());
        this.addTextChangedListener(this);
    }

    private TextChangeListener textChangeListener;

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface TextChangeListener {
        void onTextChanged(CharSequence charSequence, int i, int i1, int i2);
    }
}
