/*
 * Handles two clicks on the rename screen, chosen by mode. Mode 0 resets the name input and
 * disables saving. Any other mode shows the loading view and asks the IFlyHome SDK to set the
 * device alias to the activity's newName. The result goes to a SmartChangeDeviceNameCallback that
 * holds the activity.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import android.view.View;

import com.iflytek.home.sdk.IFlyHome;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.ActivitySmartHomeInfoDetailChangeNameBinding;

/**
 * 修改设备名称页面点击事件：0 清空输入框，其他 保存设备名称
 */
public final class RenameDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final SmartChangeDeviceNameActivity activity;

    public RenameDeviceClickListener(SmartChangeDeviceNameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // The input text, its hint, backIcon and the save button are all reset together so the
            // screen lands in one consistent empty state. Save is left disabled with its inactive
            // background.
            case 0:
                ((ActivitySmartHomeInfoDetailChangeNameBinding) activity.binding).nameInput.setText("");
                ((ActivitySmartHomeInfoDetailChangeNameBinding) activity.binding).nameInput.setHint("请输入设备名称");
                ((ActivitySmartHomeInfoDetailChangeNameBinding) activity.binding).backIcon.setVisibility(View.GONE);
                ((ActivitySmartHomeInfoDetailChangeNameBinding) activity.binding).backIcon.setEnabled(false);
                ((ActivitySmartHomeInfoDetailChangeNameBinding) activity.binding).saveText.setEnabled(false);
                ((ActivitySmartHomeInfoDetailChangeNameBinding) activity.binding).saveText.setBackgroundResource(R.drawable.app_add_smart_home_change_name_not_click_btn_bg);
                return;
            default:
                // Loading is shown before the SDK call, so it is already visible when the callback
                // reports back.
                activity.showCommonLoading();
                IFlyHome.INSTANCE.updateDeviceAlias(activity.deviceInfo.getDeviceId(), activity.newName, new SmartChangeDeviceNameCallback(activity));
                return;
        }
    }
}
