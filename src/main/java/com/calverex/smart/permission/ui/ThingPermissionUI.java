package com.calverex.smart.permission.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;
import com.calverex.stencil.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Asks the user for runtime permissions. Permissions already granted are reported at once;
 * the others go to the system prompt. When the user refused for good (the system prompt will not
 * show again), a dialog offers the app's settings page. A request may be tied to a scene with a
 * time limit: after a refusal in that scene it is not asked again for {@link #LIMIT_MILLIS}.
 */
public final class ThingPermissionUI {
    /** How long a refused scene is not asked again. */
    public static final long LIMIT_MILLIS = 48L * 60 * 60 * 1000;
    private static final String PREFS = "thing_permission_ui_limit";
    private static final String FRAGMENT_TAG = "ThingPermissionUI";
    private static final int REQUEST_CODE = 0x5a1;

    private final Activity activity;
    private final String[] permissions;
    private final PermissionUIListener listener;
    private final PermissionUIDismissListener dismissListener;
    private final String scene;
    private final boolean limitScene;
    private final LimitTimeCallBack limitTimeCallBack;
    private AlertDialog guideDialog;
    private boolean destroyed;

    private ThingPermissionUI(Builder builder) {
        activity = builder.activity;
        permissions = builder.permissions.toArray(new String[0]);
        listener = builder.listener;
        dismissListener = builder.dismissListener;
        scene = builder.scene;
        limitScene = builder.limitScene;
        limitTimeCallBack = builder.limitTimeCallBack;
    }

    public void showPermissionUI() {
        if (destroyed || activity.isFinishing()) {
            return;
        }
        boolean hitLimit = limitScene && !TextUtils.isEmpty(scene) && !allGranted()
                && System.currentTimeMillis() - prefs(activity).getLong(scene, 0L) < LIMIT_MILLIS;
        if (limitTimeCallBack != null) {
            limitTimeCallBack.ifHitTimeLimit(hitLimit);
        }
        if (hitLimit) {
            return;
        }
        if (allGranted()) {
            int[] results = new int[permissions.length];
            if (listener != null) {
                listener.onPermissionOriginResult(permissions, results);
                listener.onGranted(Arrays.asList(permissions), true);
            }
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.owner = this;
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(permissions, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    /** Closes the guide dialog and drops the pending request. */
    public void onDestroy() {
        destroyed = true;
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        guideDialog = null;
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    void onResult(String[] asked, int[] results) {
        if (destroyed) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean refusedForGood = false;
        for (int i = 0; i < asked.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i])) {
                    refusedForGood = true;
                }
            }
        }
        if (listener != null) {
            listener.onPermissionOriginResult(asked, results);
            if (!granted.isEmpty()) {
                listener.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied);
            }
        }
        if (denied.isEmpty()) {
            return;
        }
        if (limitScene && !TextUtils.isEmpty(scene)) {
            prefs(activity).edit().putLong(scene, System.currentTimeMillis()).apply();
        }
        if (refusedForGood && !activity.isFinishing()) {
            showGuideDialog();
        } else if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void showGuideDialog() {
        guideDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_ui_denied_title)
                .setMessage(R.string.permission_ui_denied_message)
                .setPositiveButton(R.string.permission_ui_go_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    if (dismissListener != null) {
                        dismissListener.onDenyConfirmClick();
                    }
                })
                .setNegativeButton(R.string.permission_ui_cancel, (dialog, which) -> {
                    if (dismissListener != null) {
                        dismissListener.onDenyCancelClick();
                    }
                })
                .setOnDismissListener(dialog -> {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                })
                .create();
        guideDialog.show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The headless fragment that carries the system prompt's answer back. */
    public static final class RequestFragment extends Fragment {
        ThingPermissionUI owner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (owner != null && requestCode == REQUEST_CODE) {
                owner.onResult(permissions, grantResults);
            }
            owner = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static final class Builder {
        private final Activity activity;
        private final LinkedHashSet<String> permissions = new LinkedHashSet<>();
        private PermissionUIListener listener;
        private PermissionUIDismissListener dismissListener;
        private String scene;
        private boolean limitScene;
        private LimitTimeCallBack limitTimeCallBack;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addPermissions(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public Builder setListener(PermissionUIListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(PermissionUIDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /** Ties the request to a scene; with limit, a refusal there holds the next asking back. */
        public Builder addLimitForScene(String scene, boolean limit) {
            this.scene = scene;
            this.limitScene = limit;
            return this;
        }

        public Builder setLimitTimeCallBack(LimitTimeCallBack limitTimeCallBack) {
            this.limitTimeCallBack = limitTimeCallBack;
            return this;
        }

        public ThingPermissionUI create() {
            return new ThingPermissionUI(this);
        }
    }
}
