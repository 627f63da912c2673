/*
 * Starts an update check through the upgrade library, set up for silent download with the primary
 * base URL and the custom HTTP layer. It fills in defaults the library needs: a download directory
 * chosen by storage state and an app key from manifest meta-data. A static flag alternates calls:
 * one starts a check, the next only clears the flag and turns silence off on the passed callback.
 */
package com.belnovia.belnovia.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syverio.upgrade.UpdateAppManager;
import com.syverio.upgrade.UpdateCallback;
import com.syverio.upgrade.listener.ExceptionHandler;
import com.syverio.upgrade.listener.ExceptionHandlerHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.api.ApiManager;

import java.lang.ref.WeakReference;

public class UpgradeManager {
    /**
     * Set after a check is launched and cleared by the next call.
     */
    public static boolean isUpdating;

    /**
     * 检查是否有更新
     *
     * @param callback 更新回调类
     */
    public static void checkUpdate(Activity activity, UpdateCallback callback) {
        // A null callback is replaced so that both the early return and the library call get a
        // real object.
        if (null == callback)
            callback = new UpdateCallback();
        if (isUpdating) {
            isUpdating = false;
            callback.setSilent(false);
            return;
        }
        UpdateAppManager.Builder builder = new UpdateAppManager.Builder();
        //当前Activity
        builder.activityReference = new WeakReference<>(activity);
        // 设置静默下载
        builder.diySilence = true;
        // 关闭dialog的回调
        builder.dismissDialogListener = () -> LiveEventBus.get("event_key_dismiss").post("");
        builder.updateUrl = ApiManager.primaryBaseUrl;
        //添加自定义异常处理监听
        ExceptionHandler exceptionHandler = e -> e.printStackTrace();
        // Double-checked under the class lock: a handler that is already installed is kept.
        if (ExceptionHandlerHelper.exceptionHandler == null) {
            synchronized (ExceptionHandlerHelper.class) {
                if (ExceptionHandlerHelper.exceptionHandler == null) {
                    ExceptionHandlerHelper.exceptionHandler = exceptionHandler;
                }
            }
        }
        //实现httpManager接口的对象
        builder.httpManager = new UpdateAppHttpUtil();
        // Checked before the path and key lookups, which both need the activity.
        if (builder.getActivity() == null || builder.httpManager == null || TextUtils.isEmpty(builder.updateUrl)) {
            throw new NullPointerException("\u5fc5\u8981\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // 未指定下载目录时，选择缓存目录或公共下载目录
        if (TextUtils.isEmpty(builder.targetPath)) {
            String absolutePath;
            // The internal cache is used only when external storage is both unmounted and
            // removable; otherwise the external cache is tried, then public Downloads.
            if (!Environment.getExternalStorageState().equals("mounted") && Environment.isExternalStorageRemovable()) {
                absolutePath = builder.getActivity().getCacheDir().getAbsolutePath();
            } else {
                try {
                    absolutePath = builder.getActivity().getExternalCacheDir().getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    absolutePath = "";
                }
                if (TextUtils.isEmpty(absolutePath)) {
                    absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .getAbsolutePath();
                }
            }
            builder.targetPath = absolutePath;
        }
        // 未指定appKey时，从manifest的meta-data读取
        boolean empty = TextUtils.isEmpty(builder.appKey);
        String appKey = null;
        if (empty) {
            Context context = builder.getActivity();
            try {
                // A missing bundle lands in the catch and a missing key returns null, so either
                // way builder.appKey stays unset.
                appKey = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData
                        .getString("UPDATE_APP_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(appKey)) {
                builder.appKey = appKey;
            }
        }
        // The flag is set only after the check is handed off, so an exception above leaves it
        // false.
        new UpdateAppManager(builder).checkForUpdate(callback);
        isUpdating = true;
    }
}
