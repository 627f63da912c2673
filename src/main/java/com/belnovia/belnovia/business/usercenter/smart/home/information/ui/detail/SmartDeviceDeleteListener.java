/*
 * Runs when the user confirms deleting a device on SmartInfoDetailActivity. It chains two SDK
 * calls: the delete for the activity's deviceInfo and, only after a successful response, the
 * logout. When logout succeeds, it clears the stored current device id, routes to the add-device
 * page, posts "smart_logout_success" and closes the activity. Every failure branch hides loading
 * and shows a toast, leaving the page open, and cancel does nothing.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeLogoutCallback;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

class SmartDeviceDeleteListener extends ConfirmDialogListener {
    public final SmartInfoDetailActivity activity;

    public SmartDeviceDeleteListener(SmartInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // Loading stays shown across both calls and is hidden only in whichever branch ends the
        // chain.
        activity.showCommonLoading();
        // 删除设备
        IFlyHome.INSTANCE.deleteUserDevice(activity.deviceInfo.getDeviceId(), new ResponseCallback() {
            @Override
            public void onResponse(@NotNull Response<String> response) {
                if (!response.isSuccessful()) {
                    activity.hideCommonLoading();
                    activity.showToast("服务异常,请稍后再试");
                    return;
                }
                // Logout runs only once the delete request has returned a successful response.
                IFlyHome.INSTANCE.logout(new IFlyHomeLogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        activity.hideCommonLoading();
                        // 清空SP里的当前设备id
                        SharedPreferencesHelper.getInstance(activity).putString(
                                "smart_current_device_id", "");
                        // The stored id is emptied before the route and the event are issued, so
                        // anything that reads it when they arrive sees no current device.
                        ARouter.getInstance().build("/view/addSmartHome").navigation();
                        LiveEventBus.get("smart_logout_success").post(new Object());
                        activity.finish();
                    }

                    @Override
                    public void onLogoutFailed(@Nullable Throwable t) {
                        activity.hideCommonLoading();
                        // A null throwable gives an empty toast text instead of throwing.
                        activity.showToast((t != null ? t.getMessage() : ""));
                    }
                });
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                activity.hideCommonLoading();
                activity.showToast((t.getMessage() != null ? t.getMessage() : ""));

            }
        });
    }

    @Override
    public void onCancelClick() {

    }
}
