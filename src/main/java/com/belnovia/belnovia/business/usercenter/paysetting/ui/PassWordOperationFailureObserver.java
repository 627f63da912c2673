/*
 * Reports a failed server request on the password operation screen. Each branch first dismisses
 * the activity's loading indicator and then shows the server message; the type passed at
 * construction only decides where that message appears. One instance is built per request kind,
 * and its type stays fixed.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.databinding.ActivityPassWordOperationBinding;

public final class PassWordOperationFailureObserver implements BaseViewModel.IServerFailureObserver {
    /**
     * Read only by the switch in onFailure2. Any value other than 1 behaves like 0.
     */
    public final int type;
    public final PassWordOperationActivity activity;

    public PassWordOperationFailureObserver(PassWordOperationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        // Hiding the loading indicator in every branch means a failed request never leaves the
        // screen blocked, whichever way the message is shown.
        switch (this.type) {
            case 0: {
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            }
            // Type 1 shows the message inline in the password warning instead of a
            // toast. Types 0, 2 and any other value all toast it.
            case 1: {
                activity.hideCommonLoading();
                ((ActivityPassWordOperationBinding) activity.binding).tvPaySettingBottomErrorTips.setVisibility(View.VISIBLE);
                ((ActivityPassWordOperationBinding) activity.binding).tvPaySettingBottomErrorTips.setText(msg);
                return;
            }
            case 2: {
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            }
            default: {
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            }
        }
    }
}
