/*
 * Stand-in for XXPermissions 5–9 (not served by a registry here): the headless fragment that
 * asks Android for the permissions of one XXPermissions request, receives the answer, reports it
 * and removes itself.
 */
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_CONSTANT = "constant";
    private static final int REQUEST_CODE = 0x5A;

    private OnPermission callback;

    static void request(FragmentActivity activity, ArrayList<String> permissions, boolean constant, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, permissions);
        args.putBoolean(KEY_CONSTANT, constant);
        fragment.setArguments(args);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without its request: nothing to report to.
            removeSelf();
            return;
        }
        List<String> missing = missing(allPermissions());
        if (missing.isEmpty()) {
            OnPermission cb = callback;
            callback = null;
            removeSelf();
            XXPermissions.report(cb, allPermissions(), missing, false);
            return;
        }
        askFor(missing);
    }

    private List<String> allPermissions() {
        ArrayList<String> permissions = getArguments() == null ? null : getArguments().getStringArrayList(KEY_PERMISSIONS);
        return permissions == null ? new ArrayList<>() : permissions;
    }

    private List<String> missing(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!XXPermissions.isGranted(requireActivity(), permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    @SuppressWarnings("deprecation")
    private void askFor(List<String> permissions) {
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || callback == null || getActivity() == null) {
            return;
        }
        List<String> answered = Arrays.asList(permissions);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : allPermissions()) {
            int index = answered.indexOf(permission);
            boolean held = index >= 0 && index < grantResults.length
                    ? grantResults[index] == PackageManager.PERMISSION_GRANTED
                    : XXPermissions.isGranted(requireActivity(), permission);
            if (held) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        boolean refusedForGood = false;
        for (String permission : denied) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                refusedForGood = true;
            }
        }
        boolean constant = getArguments() != null && getArguments().getBoolean(KEY_CONSTANT);
        if (!denied.isEmpty() && constant && !refusedForGood) {
            askFor(denied);
            return;
        }
        OnPermission cb = callback;
        callback = null;
        removeSelf();
        XXPermissions.report(cb, granted, denied, refusedForGood);
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
