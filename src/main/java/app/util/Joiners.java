package app.util;

import java.util.StringJoiner;

/**
 * @Description: 字符串拼接工具
 */
public final class Joiners {

    /**
     * 创建字符串拼接器
     * @param delimiter 分隔符
     * @param prefix 前缀
     * @param suffix 后缀
     * @return StringJoiner实例
     */
    public static StringJoiner newJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        // All three arguments must be non-null, or StringJoiner throws NullPointerException. For
        // example, (",", "[", "]") joining a and b gives "[a,b]", and joining nothing gives "[]".
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
