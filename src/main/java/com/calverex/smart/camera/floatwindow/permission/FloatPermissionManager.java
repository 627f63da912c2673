/*
 * Checks whether the app may draw overlay windows and, if it may not, asks the user in an alert
 * dialog before opening the system screen for granting it. applyFloatWindow is the entry point: it
 * checks, returns true when the permission is granted, and otherwise shows the dialog and returns
 * false without waiting for the user. Both the check and the request branch on
 * RomUtils.checkIsMeizuRom, using MeizuUtils on that ROM and reflection on Settings elsewhere. The
 * MeizuUtils request falls back to the generic settings screen if it throws. A single instance
 * from getInstance keeps at most one dialog in mdDialog, and each new request dismisses the
 * previous one first.
 */
package com.calverex.smart.camera.floatwindow.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.floatwindow.R;
import com.calverex.smart.camera.floatwindow.permission.rom.MeizuUtils;
import com.calverex.smart.camera.floatwindow.permission.rom.RomUtils;
import com.calverex.smart.camera.utils.L;

import java.lang.reflect.Field;

/**
 * 悬浮窗权限
 *
 */
public class FloatPermissionManager {
    private static final String TAG = "FloatPermissionManager";
    /**
     * The confirm dialog now shown, or null; dismissConfirmDialog clears it, and so does the
     * dialog's own dismiss listener while it is still the current one.
     */
    private Dialog mdDialog;

    private void dismissConfirmDialog() {
        if (mdDialog != null) {
            if (mdDialog.isShowing()) {
                // Casts the dialog's context to ContextWrapper and takes its base context, so the
                // Activity that owns the dialog can be checked before dismissing.
                final Context dialogContext = ((ContextWrapper) mdDialog
                        .getContext()).getBaseContext();
                if (dialogContext instanceof Activity) {
                    final Activity activity = (Activity) dialogContext;
                    // Dismissal is skipped when the owning Activity is finishing or destroyed; the
                    // field is still set to null below in every case.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        mdDialog.dismiss();
                    }
                } else {
                    mdDialog.dismiss();
                }
            }
            mdDialog = null;
        }
    }

    private void showConfirmDialog(Context context, final OnConfirmResult result) {
        dismissConfirmDialog();
        // Masks uiMode down to its night bits to pick a theme: UI_MODE_NIGHT_YES gives the dark
        // Theme_DeviceDefault_Dialog_Alert, and any other value gives the light variant.
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        boolean isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        int sThemeId = isNightMode ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        mdDialog = new AlertDialog.Builder(context, sThemeId)
                .setTitle(context.getString(R.string.ipc_float_no_permission))
                .setMessage(context.getString(R.string.ipc_float_no_permission_hint))
                .setPositiveButton(context.getString(R.string.ipc_settings_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // The callback runs before the dialog is dismissed, so the
                                // settings screen is started while the dialog is still showing.
                                result.confirmResult(true);
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                .setOnDismissListener(dialog -> {
                    if (mdDialog == dialog) {
                        mdDialog = null;
                    }
                })
                .create();
        mdDialog.show();
    }

    public boolean applyFloatWindow(Context context) {
        // A false return means the user has only been prompted, not that the permission was
        // refused; the outcome is not reported back here.
        if (checkPermission(context)) {
            return true;
        }
        applyPermission(context);
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkPermission(Context context) {
        return commonROMPermissionCheck(context);
    }

    /**
     * 如果没有权限，申请权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void applyPermission(Context context) {
        if (RomUtils.checkIsMeizuRom()) {
            meizuROMPermissionApply(context);
        } else {
            commonROMPermissionApply(context);
        }
    }

    /**
     * 通用 rom 权限申请
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void commonROMPermissionApply(Context context) {
        showConfirmDialog(context, new OnConfirmResult() {

            @Override
            public void confirmResult(boolean confirm) {
                if (confirm) {
                    commonROMPermissionApplyInternal(context);
                } else {
                    L.d(TAG, "user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private boolean commonROMPermissionCheck(Context context) {
        if (RomUtils.checkIsMeizuRom()) {
            return meizuPermissionCheck(context);
        } else {
            // Starts as true, so if the reflective lookup or call throws, the permission is
            // reported as granted.
            Boolean result = true;
            try {
                Class clazz = Settings.class;
                // Settings.canDrawOverlays is a static method taking a Context, hence the null
                // receiver in invoke.
                java.lang.reflect.Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    private void commonROMPermissionApplyInternal(Context context) {
        try {
            Class clazz = Settings.class;
            // Reads the ACTION_MANAGE_OVERLAY_PERMISSION constant by reflection and uses its
            // string value as the intent action.
            Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

            Intent intent = new Intent(field.get(null).toString());
            // FLAG_ACTIVITY_NEW_TASK is required when the context passed in is not an Activity,
            // for example an application or service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package: URI, followed by this app's package name, points the settings screen at
            // this app's own entry.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean meizuPermissionCheck(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    private void meizuROMPermissionApply(Context context) {
        showConfirmDialog(context, new OnConfirmResult() {
            @Override
            public void confirmResult(boolean confirm) {
                if (confirm) {
                    // If MeizuUtils.applyPermission throws, the generic overlay settings intent is
                    // tried instead, so the user still reaches a settings screen.
                    try {
                        MeizuUtils.applyPermission(context);
                    } catch (Exception e) {
                        L.e(TAG, "meizuROMPermissionApply throw exception");
                        //尝试通用设置的申请
                        try {
                            commonROMPermissionApplyInternal(context);
                        } catch (Exception ee) {
                            L.e(TAG, "meizuROMPermissionApply commonROMPermissionApply method throw exception");
                        }
                    }
                } else {
                    L.e(TAG, "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    /**
     * Holds the single instance, which the JVM creates once, when getInstance first touches
     * Holder.
     */
    public static class Holder {
        private static final FloatPermissionManager INSTANCE = new FloatPermissionManager();

        private Holder() {
        }
    }

    public static FloatPermissionManager getInstance() {
        return FloatPermissionManager.Holder.INSTANCE;
    }
}
