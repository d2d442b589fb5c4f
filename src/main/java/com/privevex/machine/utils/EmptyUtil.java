/*
 * Provides two type-aware emptiness tests for arbitrary objects. Null, blank or "null" strings,
 * false booleans, empty collections, maps and string arrays, and non-positive numbers all count as
 * empty. The checks run in a fixed order and the first matching type decides the result.
 */
package com.privevex.machine.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

/**
 * isEmpty2是判断为null为true
 * isNotEmpty是判断为null为false
 **/
public class EmptyUtil {
    /**判断为null返回true**/
    public static boolean isEmpty2(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof String) {
            // A string equal to "null" in any letter case, such as "NULL", counts as empty, so
            // text produced from a null value is treated as missing.
            return TextUtils.isEmpty((String) object) || ((String) object).equalsIgnoreCase("null");
        }
        if (object instanceof Boolean) {
            // Boolean false counts as empty and true as non-empty.
            return !(boolean) object;
        }
        if (object instanceof Collection) {
            return ((Collection) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map) object).isEmpty();
        }
        if (object instanceof String[]) {
            return (((String[]) object).length <= 0);
        }
        if (object instanceof Integer) {
            // Numbers are empty when zero or negative, so Integer -5 is empty; Byte and BigDecimal
            // are not checked and fall through to non-empty.
            return (int) object <= 0;
        }
        if (object instanceof Short) {
            return (short) object <= 0;
        }
        if (object instanceof Long) {
            return (long) object <= 0;
        }
        if (object instanceof Float) {
            return (float) object <= 0;
        }
        if (object instanceof Double) {
            return (double) object <= 0;
        }
        // Reached for CharSequence types other than String, such as StringBuilder; here the text
        // "null" is not treated as empty.
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() <= 0;
        }
        // Any other type, including arrays other than String[], counts as non-empty.
        return false;
    }

    /**判断为null返回false**/
    public static boolean isNotEmpty(Object object){
        // Mirrors isEmpty2 branch by branch and returns its exact opposite for every input,
        // including true for unmatched types.
        if (object == null) {
            return false;
        }
        if (object instanceof String) {
            return !TextUtils.isEmpty((String) object) && !((String) object).equalsIgnoreCase("null");
        }
        if (object instanceof Boolean) {
            return (boolean) object;
        }
        if (object instanceof Collection) {
            return !((Collection) object).isEmpty();
        }
        if (object instanceof Map) {
            return !((Map) object).isEmpty();
        }
        if (object instanceof String[]) {
            return (((String[]) object).length > 0);
        }
        if (object instanceof Integer) {
            return (int) object > 0;
        }
        if (object instanceof Short) {
            return (short) object > 0;
        }
        if (object instanceof Long) {
            return (long) object > 0;
        }
        if (object instanceof Float) {
            return (float) object > 0;
        }
        if (object instanceof Double) {
            return (double) object > 0;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() > 0;
        }
        return true;
    }

}
