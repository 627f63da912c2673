/*
 * Static helpers for runtime permissions: a synchronous check of granted state, a device check
 * read from system build properties, RxPermissions-based requests that report to an
 * IPermissionListener, and a vendor-specific jump to the permission editor. Each request method
 * comes in a Fragment form and a FragmentActivity form. Each subscribes through AutoDispose tied
 * to ON_DESTROY, so callbacks stop once the host is destroyed. Combined requests give one verdict,
 * while the each variants give one per permission.
 */
package com.aldetec.hanwei.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 权限管理类
 */
public class PermissionUtil {


    /**
     * Receives request results. Every denial goes to onDenied, whether or not the system may ask
     * again.
     */
    public interface IPermissionListener {
        void onGranted();
        void onDenied();
    }

    /**
     * Returns true if the Activity has access to all given permissions.
     *
     * @param context Context
     * @param permission Manifest.permission to be checked
     *
     * @return true if the Activity has access to all given permissions.
     */
    public static boolean checkPermissions(@NonNull Context context,
                                           @NonNull String[] permission) {

        // A null context is checked explicitly and rejected, despite the @NonNull annotation.
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        // Stops at the first permission not granted; an empty array skips the loop and returns
        // true.
        for (String onePermission : permission) {
            if (ContextCompat.checkSelfPermission(context, onePermission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //是否是小米手机
    public static boolean isMiuiDevice() {
        // Exact, case-sensitive match on the manufacturer string; any other maker returns false
        // without reading any file.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {//若厂商是小米
            try {
                Properties properties = new Properties();//从/system/build.prop读取厂商信息
                // Loads build.prop from the system root directory into a Properties table.
                properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                // The presence of any one of the three keys is enough.
                return
                        properties.getProperty("ro.miui.ui.version.code", null) != null
                                || properties.getProperty("ro.miui.ui.version.name", null) != null
                                || properties.getProperty("ro.miui.internal.storage", null) != null;
            } catch (IOException e) {
                // An unreadable file counts as not matching.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }



    public static void requestPermissions(
            Fragment fragment,
            IPermissionListener listener,
            String... permissions) {
        // requestEachCombined emits a single result for all the permissions together, so the
        // listener is called once.
        new RxPermissions(fragment)
                .requestEachCombined(permissions)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe((Permission permission) -> {
                    // Both denial branches call onDenied, so the listener cannot tell a permanent
                    // denial from one the system may ask again.
                    if (permission.granted) {
                        // 权限被授予
                        listener.onGranted();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 权限被拒绝，但Android可以再多次询问
                        listener.onDenied();
                    } else {
                        // 权限拒绝。永远不会在询问
                        listener.onDenied();
                    }
                });
    }
    public static void requestPermissions(
            FragmentActivity fragmentActivity,
            IPermissionListener listener,
            String... permissions) {
        // Same flow as the Fragment overload, but scoped to the activity's lifecycle.
        new RxPermissions(fragmentActivity)
                .requestEachCombined(permissions)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragmentActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe((Permission permission) -> {
                    if (permission.granted) {
                        // 权限被授予
                        listener.onGranted();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 权限被拒绝，但Android可以再多次询问
                        listener.onDenied();
                    } else {
                        // 权限拒绝。永远不会在询问
                        listener.onDenied();
                    }
                });
    }


    /**
     * 请求一系列权限   (逐条请求)
     * <p>
     * 返回值
     * <p>
     * Permission包含name, granted, 和shouldShowRequestPermissionRationale状态.
     */
    public static void requestEachPermissions(
            Fragment fragment,
            IPermissionListener listener,
            String... permissions) {
        // requestEach emits one result per permission. With three permissions of which two are
        // granted, the listener gets onGranted twice and onDenied once.
        new RxPermissions(fragment)
                .requestEach(permissions)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe((Permission permission) -> {
                    if (permission.granted) {
                        // 权限被授予
                        listener.onGranted();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 权限被拒绝，但Android可以再多次询问
                        listener.onDenied();
                    } else {
                        // 权限拒绝。永远不会在询问
                        listener.onDenied();
                    }
                });
    }
    public static void requestEachPermissions(
            FragmentActivity fragmentActivity,
            IPermissionListener listener,
            String... permissions) {
        // Activity-scoped twin of the Fragment overload above, with the same per-permission
        // callbacks.
        new RxPermissions(fragmentActivity)
                .requestEach(permissions)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragmentActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe((Permission permission) -> {
                    if (permission.granted) {
                        // 权限被授予
                        listener.onGranted();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 权限被拒绝，但Android可以再多次询问
                        listener.onDenied();
                    } else {
                        // 权限拒绝。永远不会在询问
                        listener.onDenied();
                    }
                });
    }

    /**
     * 去权限设置页（仅小米设备）
     */
    public static void openPermissionSettings(Activity activity) {
        // On any other device nothing happens and no activity is started.
        if (isMiuiDevice()) {//是否是小米设备
            try {//不同的MIUI版本跳转不同的页面
                // Request code 1000 is shared by all three attempts, so onActivityResult sees the
                // same code whichever page opened.
                activity.startActivityForResult(new Intent("miui.intent.action.APP_PERM_EDITOR")
                        .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                        .putExtra("extra_pkgname", activity.getPackageName()), 1000);
            } catch (Exception e) {
                // If the first editor class cannot be started, a second editor class is tried.
                try {
                    activity.startActivityForResult(new Intent("miui.intent.action.APP_PERM_EDITOR")
                            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                            .putExtra("extra_pkgname", activity.getPackageName()), 1000);
                } catch (Exception ex) {
                    // 否则跳转到应用详情
                    activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .setData(Uri.fromParts("package", activity.getPackageName(), null)), 1000);
                }
            }
        }
    }
}
