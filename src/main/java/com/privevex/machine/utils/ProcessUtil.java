/*
 * Scans ActivityManager's list of running app processes and returns the name of the first whose
 * pid matches.
 */
package com.privevex.machine.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtil {

    /** The name of the running process with that pid, or null when none has it. */
    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager and a null process list both give null, the same as no match.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }
}
