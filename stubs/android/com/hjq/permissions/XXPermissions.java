/*
 * Stand-in for XXPermissions 5–9 (not served by a registry here): asks for runtime permissions
 * through Android's permission dialog and reports the outcome to an OnPermission.
 * Permissions already held are reported granted at once (hasPermission(all, true)). Otherwise the
 * missing ones are asked for (from a headless fragment of the activity, which must be a
 * FragmentActivity); with constantRequest(), refused permissions are asked for again until they
 * are granted or refused for good. Then: everything granted → hasPermission(all, true); else
 * noPermission(refused, refusedForGood) and, if some were granted, hasPermission(granted, false).
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Asks again for refused permissions until they are granted or refused for good. */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    /** Adds permissions to ask for. */
    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.hasPermission(new ArrayList<>(permissions), true);
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // No fragment host to receive the answer: report what is held.
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(missing);
            report(callback, granted, missing, false);
            return;
        }
        PermissionFragment.request((FragmentActivity) activity, new ArrayList<>(permissions), constant, callback);
    }

    static boolean isGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static void report(OnPermission callback, List<String> granted, List<String> denied, boolean quick) {
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        callback.noPermission(denied, quick);
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
    }
}
