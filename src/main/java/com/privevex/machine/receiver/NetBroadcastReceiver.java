/*
 * Listens for connectivity-change broadcasts and checks the mobile and Wi-Fi networks. It then
 * posts a NetEvent on the default EventBus and stores the same result in the static connected
 * flag, so other code can read the last known state without subscribing.
 */
package com.privevex.machine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.privevex.machine.beans.NetEvent;
import com.privevex.machine.log.AppHelper;

import org.greenrobot.eventbus.EventBus;

public class NetBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = NetBroadcastReceiver.class.getSimpleName();
    /**
     * 是否有网络
     */
    public static boolean connected = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        // 监听网络连接状态的变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Offline is reported only when both network infos exist and neither is connected; if
            // either lookup returns null, the else branch reports connected.
            if (mobNetInfo != null && wifiNetInfo != null && !mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                AppHelper.log(TAG, "网络未连接");
                EventBus.getDefault().post(new NetEvent(false));
                connected = false;
            } else {
                AppHelper.log(TAG, "网络已连接");
                EventBus.getDefault().post(new NetEvent(true));
                connected = true;
            }
        }
    }
}
