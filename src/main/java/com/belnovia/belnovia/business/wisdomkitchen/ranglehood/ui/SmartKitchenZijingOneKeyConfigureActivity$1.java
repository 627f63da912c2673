/*
 * Reacts to the end of a configuration attempt and posts each outcome to the UI thread before it
 * touches views or the view model. Both outcomes first dispose the running countdown, so its last
 * tick cannot show the failure page afterwards. On success the shared bind form is filled from the
 * device message and the screen, then sent. On failure a toast appears and the failure page is
 * shown.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aliyun.player.alivcplayerexpand.util.ThreadUtils;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.garrevan.util.AddDeviceMessage;
import com.garrevan.util.ConfigListener;

import io.reactivex.disposables.Disposable;

class SmartKitchenZijingOneKeyConfigureActivity$1 implements ConfigListener {
    public final SmartKitchenZijingOneKeyConfigureActivity this$0;

    public SmartKitchenZijingOneKeyConfigureActivity$1(SmartKitchenZijingOneKeyConfigureActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onSuccess(final AddDeviceMessage addDeviceMessage) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Disposable countDownDisposable = this$0.rangeHoodViewModel.disposable;
                if (countDownDisposable != null) {
                    countDownDisposable.dispose();
                }
                this$0.bindRequestForm.setDeviceId(addDeviceMessage.did);
                this$0.bindRequestForm.setEquType(addDeviceMessage.model);
                // The site id comes from SharedPreferences and is 1 when it was never stored.
                int siteId = SharedPreferencesHelper.getInstance(this$0).getInt("mingqijia_site_id", 1);
                this$0.bindRequestForm.setSiteId(siteId);
                this$0.bindRequestForm.setEquName(this$0.deviceName);
                this$0.bindRequestForm.setGroupName(this$0.deviceName);
                this$0.bindRequestForm.setEquStr(this$0.qrCodeResult);
                // homeId defaults to "0" in the activity, which parses to 0.
                this$0.bindRequestForm.setHomeId(Long.parseLong(this$0.homeId));
                this$0.bindRequestForm.setSsid(this$0.accountInput.getText().toString());
                this$0.showCommonLoading();
                // Only the error path is handled here: it hides the loading view and shows the
                // message.
                this$0.rangeHoodViewModel.bindDevice(this$0.bindRequestForm, (e, code, msg) -> {
                    this$0.hideCommonLoading();
                    this$0.showToast(msg);
                });
                // This is updated after the request is sent, so later uses such as the delete
                // event carry the model the device reported.
                this$0.equType = addDeviceMessage.model;
            }
        });
    }

    @Override
    public final void onFail() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Disposable countDownDisposable = this$0.rangeHoodViewModel.disposable;
                if (countDownDisposable != null) {
                    countDownDisposable.dispose();
                }
                this$0.showToast("配网失败");
                this$0.showConnectFailure();
            }
        });
    }
}
