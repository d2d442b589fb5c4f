/*
 * Shows a short system toast; unlike CustomToast, it does not cancel earlier toasts.
 */
package com.privevex.machine.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
