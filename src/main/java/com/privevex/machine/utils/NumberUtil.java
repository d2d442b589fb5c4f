/*
 * Removes a decimal string's trailing zeros and any trailing point.
 */
package com.privevex.machine.utils;

public class NumberUtil {
    /**
     * 去尾部零+去尾部点
     */
    public static String stripTrailingZeros(String value) {
        // Only strings with a point after the first character change, so "1.500" becomes "1.5",
        // "2.00" becomes "2", and "100" stays "100".
        if (value != null && value.indexOf(".") > 0) {
            //去掉多余的0
            value = value.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }


}
