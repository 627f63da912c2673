/*
 * Handles two kinds of callbacks for the Zijing one-key configure activity: a picker selection and
 * server request failures. A room chosen in the picker is looked up by position in the activity's
 * deviceList and passed to bindDevice, so the list must already hold the rooms in picker order.
 * For failures, the branch value given at construction decides the reaction. Every branch hides
 * the loading indicator and toasts the server message.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;

public final class ZijingConfigureCallback implements BaseViewModel.IServerFailureObserver, OnSelectChangedListener {
    // Selects which request failure this instance handles
    public final int branch;
    public final SmartKitchenZijingOneKeyConfigureActivity activity;

    public ZijingConfigureCallback(SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity, int branch) {
        this.branch = branch;
        this.activity = smartKitchenZijingOneKeyConfigureActivity;
    }

    @Override
    public final void onSelectChanged(int[] selected) {
        SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
        smartKitchenZijingOneKeyConfigureActivity.bindDevice(((RoomListBean.RoomBean) smartKitchenZijingOneKeyConfigureActivity.deviceList.get(selected[0])).getRoomCode());
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        switch (this.branch) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                baseActivity.hideCommonLoading();
                baseActivity.showToast(message);
                return;
            }
            // Branch 1 is the only one that also switches the screen to the connect-failure state.
            // Branches 0, 3 and all other values only clear the loading indicator and show the
            // message.
            case 1: {
                SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                smartKitchenZijingOneKeyConfigureActivity.hideCommonLoading();
                smartKitchenZijingOneKeyConfigureActivity.showToast(message);
                smartKitchenZijingOneKeyConfigureActivity.showConnectFailure();
                return;
            }
            case 3: {
                BaseActivity baseActivity = this.activity;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                baseActivity.hideCommonLoading();
                baseActivity.showToast(message);
                return;
            }
            default: {
                BaseActivity baseActivity = this.activity;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                baseActivity.hideCommonLoading();
                baseActivity.showToast(message);
                return;
            }
        }
    }
}
