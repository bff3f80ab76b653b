/*
 * Builds grouped phone text one digit at a time: each inputDigit call appends to an internal
 * buffer and returns the whole text so far, and reset empties the buffer so the instance can be
 * reused.
 */
package com.calsalia.baseproject.utils;

/**
 * 手机号边输边格式化：逐位输入数字，按 3-4-4 分组，组间插入分隔符，如 138 1234 5678
 */
public class PhoneNumberFormatter {

    public static final char DEFAULT_SEPARATOR = ' ';

    private char separator = DEFAULT_SEPARATOR;
    private final StringBuilder formatted = new StringBuilder();
    private int digitCount;

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    public char getSeparator() {
        return separator;
    }

    /**
     * 清空已输入的数字
     */
    public void reset() {
        formatted.setLength(0);
        digitCount = 0;
    }

    /**
     * 输入一位，返回到目前为止的格式化结果；第4位和第8位前加分隔符
     */
    public String inputDigit(char c) {
        // The count is checked before appending, so the separator goes ahead of the 4th and 8th
        // digit and the text never ends with a separator.
        if (digitCount == 3 || digitCount == 7) {
            formatted.append(separator);
        }
        formatted.append(c);
        digitCount++;
        return formatted.toString();
    }
}
