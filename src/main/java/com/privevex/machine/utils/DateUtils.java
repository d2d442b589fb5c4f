/*
 * Builds a new SimpleDateFormat on each call, since that class keeps mutable state and is not
 * thread-safe; Locale.CHINA fixes the digits whatever the device locale.
 */
package com.privevex.machine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The date and time to the minute, as the time pickers show it: yyyy-MM-dd HH:mm. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
