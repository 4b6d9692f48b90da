package com.jp.mt.e;

/**
 * Text helpers for the login screens.
 */
public class StringUtils {
    /** The command code inside clipboard text, written between two '￥' marks; "" when there is none. */
    public static String trimCommand(String text) {
        int start = text.indexOf('￥');
        int end = text.indexOf('￥', start + 1);
        return start < 0 || end < 0 ? "" : text.substring(start + 1, end).trim();
    }

    /** Whether the text counts as filled in; with trim, blanks alone don't count. */
    public static boolean checkText(String text, boolean trim) {
        return text != null && !(trim ? text.trim() : text).isEmpty();
    }
}
