/*
 * Turns any value into text through String.valueOf, and returns "-" for null.
 */
package com.privevex.machine.utils;

public class StringUtil {
    /**任意类型转换为string,为空则返回'-'**/
    public static String toStringOrDash(Object s) {
        return s != null ? String.valueOf(s) : "-";
    }
}
