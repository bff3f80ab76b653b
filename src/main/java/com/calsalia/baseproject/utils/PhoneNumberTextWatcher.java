package com.calsalia.baseproject.utils;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * Phone Number Text Watcher
 * <p>
 * PhoneNumberTextWatcher watcher = new PhoneNumberTextWatcher();
 * phoneNumberEditText.addTextChangedListener(watcher);
 */

public class PhoneNumberTextWatcher implements TextWatcher {

    private static final String TAG = "Phone_TextWatcher";

    /**
     * Set to ignore the next change; cleared only when that change leaves non-empty text.
     */
    private boolean skipChange;
    /**
     * Guards against re-entry, since replacing the text inside afterTextChanged fires the watcher
     * again.
     */
    private boolean isReplacing = false;
    private final PhoneNumberFormatter formatter;

    private PhoneInputCallback listener;

    public PhoneNumberTextWatcher() {
        this(PhoneNumberFormatter.DEFAULT_SEPARATOR);
    }

    public PhoneNumberTextWatcher(char style) {
        formatter = PhoneFormatterProvider.getFormatter();
        formatter.setSeparator(style);
        formatter.reset();
    }

    /**
     * Check whether seq [start, start+count) contains separator characters.
     *
     * @param seq   The given CharSequence.
     * @param start The start position for checking.
     * @param count The count for checking.
     */
    private boolean containsNonSeparator(final CharSequence seq, final int start, final int count) {

        // Returns true at the first separator found in the range, despite the name.
        final int end = start + count;
        for (int i = start; i < end; ++i) {
            if (!PhoneNumberUtils.isNonSeparator(seq.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    private void skipNextChange() {
        skipChange = true;
        formatter.reset();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public boolean isValidPhone(String phone) {
        // Valid only for exactly 11 digits and nothing else; a null phone throws.
        return Pattern.matches("\\d{11}",phone);
    }


    @Override
    public synchronized void afterTextChanged(Editable s) {
        // If the internal set flag was set to true, than skip the current change.
        if (skipChange) {
            // An empty field ends the skip state, so the next edit is formatted again.
            skipChange = s.length() != 0;
            return;
        }
        if (isReplacing) {
            return;
        }

        // Store the pre-change selection end position.
        //预存储修改后的选中位置信息
        final int selectionEnd = Selection.getSelectionEnd(s);

        // If this change was the result of inserting a character at the end
        // of the input box, the previous result should be forced up to the
        // same end.
        //如果输入在最后，则强制重新格化式后位置也相应利到最后
        final boolean forceChangeToEnd = (selectionEnd == s.length());

        // Format the input.
        final String formatted = formatPhone(s);

        // Get the new location of the previous index.
        int newIndex = getSelectionEnd(s, selectionEnd, formatted, forceChangeToEnd);

        // Mid-text edits move the cursor back over separators just before it.
        if (!forceChangeToEnd) {
            newIndex = getNextNonSeparatorIndex(formatted, newIndex);
        }

        try {
            // Set the flag to true to avoid the next change event.
            isReplacing = true;
            // Replacing the whole text re-enters this method; isReplacing makes that nested call
            // return at once.
            s.replace(0, s.length(), formatted, 0, formatted.length());
            //重新设置光标
            isReplacing = false;
            Selection.setSelection(s, newIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            // Raw phone removes only the configured separator, so other characters stay in it.
            String rawPhone = getRawPhone(s);
            listener.onPhoneChanged(rawPhone,isValidPhone(rawPhone));
        }

    }


    /**
     * 光标定位处理；原理，输入此光标定位的上个字符对应的（当时输入规则下的）光标位置，
     * 定位到当前展示格式下的个输入字符对应的光标位置
     *
     * @param s                   原输入
     * @param previousIndex       光标位置
     * @param newText             新格式化后显示的字符串
     * @param forceChangeToEnd    是否强制到末尾
     * @return 设置应该定位到的位置值
     */
    private int getSelectionEnd(@NonNull final CharSequence s,
                                      final int    previousIndex,
                                @NonNull final String newText,
                                      final boolean forceChangeToEnd) {

        // 格式化未改变内容时保持原光标位置
        if (newText.equals(s.toString())) {
            // Unchanged text keeps the cursor exactly where it was.
            return previousIndex;
        }

        if (forceChangeToEnd) {
            // Trimmed length, so trailing separators added by the formatter sit after the cursor.
            return newText.trim().length();
        }

        // by default, just find the same number of non-separators.
        //默认情况下，找到相同数量的非分隔符
        int count = 0;
        // Counts digits before the old cursor, then finds the position after the same number of
        // digits in the new text.
        for (int i = 0; i < s.length() && i < previousIndex; ++i) {
            if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                ++count;
            }
        }

        int current = 0;
        for (int i = 0; i < newText.length(); ++i) {
            if (current == count) {
                return i;
            }

            if (PhoneNumberUtils.isNonSeparator(newText.charAt(i))) {
                ++current;
            }
        }

        // If the new text has fewer digits than counted, the cursor falls back to 0.
        return 0;
    }


    /**
     * 根据当前光标位置,返回的合适的新格式化字符串光标位置(跳过光标前的分隔符)
     */
    private int getNextNonSeparatorIndex(@NonNull final String s, final int selectionEnd) {
        int index = selectionEnd;
        // Stops at index 1, so a separator at position 0 is never skipped over.
        while (index - 1 > 0 && !PhoneNumberUtils.isNonSeparator(s.charAt(index - 1))) {
            index--;
        }

        return index;
    }

    /**
     * Get the formatted text by the separator.
     *
     * @param s The input string.
     * @return The formatted string.
     */
    public String formatPhone(final CharSequence s) {

        formatter.reset(); // 重置PhoneFormatter配置
        final int length = s.length();
        char prevChar = 0;
        String stringBuilder = "";
        // Each digit is fed one step late, so the final inputDigit result, holding every digit, is
        // what stays.
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (prevChar != 0) {
                    stringBuilder = formatter.inputDigit(prevChar);
                }
                prevChar = c;
            }
        }
        if (prevChar != 0) {
            stringBuilder = formatter.inputDigit(prevChar);
        }
        String format = stringBuilder.trim();
        // All-separator or empty input gives "".
        return !TextUtils.isEmpty(format) ? format : "";
    }

    public void setListener(PhoneInputCallback listener) {
        this.listener = listener;
    }

    public String getRawPhone(CharSequence s) {
        String separator = String.valueOf(formatter.getSeparator());
        return s.toString().replace(separator, "");
    }
}
