/*
 * Shows a short, centred toast with a custom layout, built from the application context that
 * AppHelper provides, and keeps only one such toast on screen at a time.
 */
package com.privevex.machine.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privevex.machine.R;
import com.privevex.machine.log.AppHelper;

public class CustomToast {
    private static Toast currentToast;

    public static void show(String msg) {
        // Cancelling the previous toast before making a new one means rapid calls replace the
        // message instead of queueing toasts.
        if (currentToast!=null){
            currentToast.cancel();
        }
        currentToast = new Toast(AppHelper.getContext());
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER,0,0);
        // The inflated toast_item view is wrapped in a RelativeLayout, which becomes the toast's
        // view.
        RelativeLayout layout = new RelativeLayout(AppHelper.getContext());
        View view = LayoutInflater.from(AppHelper.getContext()).inflate(R.layout.toast_item,null);
        TextView tvMsg =(TextView) view.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        layout.addView(view);

        currentToast.setView(layout);
        currentToast.show();
    }
}
