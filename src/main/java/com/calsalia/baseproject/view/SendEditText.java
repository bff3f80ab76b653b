/*
 * An EditText that clears IME_FLAG_NO_ENTER_ACTION from the editor info it passes to the input
 * method. The keyboard's enter key then shows the field's IME action, such as send, instead of a
 * newline, even for multi-line fields.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class SendEditText extends EditText {
    public SendEditText(Context context) {
        super(context);
    }

    public SendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SendEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param outAttrs 属性
     * @return 输入连接
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null){
            // With no connection no input method is attached, so the flags are left as they are.
            return null;
        }
        // 去掉 flags 中的 IME_FLAG_NO_ENTER_ACTION
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
