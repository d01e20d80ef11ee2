/*
 * Prefixes text with full-width spaces to indent the first line of a paragraph.
 */
package cn.com.ralvazo.widget.tools;

/**
 * 文字排版工具。
 */
public class TextKits {

    /**
     * 段首缩进 count 个全角空格，null 原样返回。
     */
    public static CharSequence indent(String text, int count) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // A count of zero or less adds nothing; count 2 puts two U+3000 characters before the
        // text.
        for (int i = 0; i < count; i++) {
            builder.append('\u3000');
        }
        return builder.append(text).toString();
    }
}
