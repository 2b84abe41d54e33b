// Stand-in for XXPermissions (com.hjq.permissions), which is not served: runtime permission requests through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /**
     * This returns the builder unchanged, whereas in XXPermissions it switches off the library's
     * debug-time checks of the request.
     */
    public XXPermissions unchecked() {
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!granted(context, p)) return false;
        }
        return true;
    }

    private static boolean granted(Context context, String p) {
        // The Android 12 Bluetooth permissions do not exist earlier; BLUETOOTH/BLUETOOTH_ADMIN cover them there.
        if (Build.VERSION.SDK_INT < 31 && (p.equals(Permission.BLUETOOTH_SCAN) || p.equals(Permission.BLUETOOTH_CONNECT))) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(context, p)) missing.add(p);
        }
        Activity activity = findActivity(context);
        if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
            deliver(context, null, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    static void deliver(Context context, Activity activity, List<String> all, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : all) {
            (granted(context, p) ? granted : denied).add(p);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String p : denied) {
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) never = true;
            }
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final class RequestFragment extends Fragment {
        List<String> all;
        List<String> missing;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), 1025);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) deliver(activity, activity, all, callback);
            callback = null;
        }
    }
}
