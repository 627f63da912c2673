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

    /**
     * The int picks the action: 0 clears the name input, and any other value saves the name.
     */
    public RenameDeviceClickListener(SmartChangeDeviceNameActivity smartChangeDeviceNameActivity, int i) {
        this.mode = i;
        this.activity = smartChangeDeviceNameActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SmartChangeDeviceNameActivity smartChangeDeviceNameActivity = this.activity;
                ((ActivitySmartHomeInfoDetailChangeNameBinding) smartChangeDeviceNameActivity.binding).nameInput.setText("");
                ((ActivitySmartHomeInfoDetailChangeNameBinding) smartChangeDeviceNameActivity.binding).nameInput.setHint("请输入设备名称");
                ((ActivitySmartHomeInfoDetailChangeNameBinding) smartChangeDeviceNameActivity.binding).backIcon.setVisibility(8);
                ((ActivitySmartHomeInfoDetailChangeNameBinding) smartChangeDeviceNameActivity.binding).backIcon.setEnabled(false);
                ((ActivitySmartHomeInfoDetailChangeNameBinding) smartChangeDeviceNameActivity.binding).saveText.setEnabled(false);
                ((ActivitySmartHomeInfoDetailChangeNameBinding) smartChangeDeviceNameActivity.binding).saveText.setBackgroundResource(R.drawable.app_add_smart_home_change_name_not_click_btn_bg);
                return;
            default:
                SmartChangeDeviceNameActivity smartChangeDeviceNameActivity2 = this.activity;
                // Loading is shown before the asynchronous rename call. newName is sent as it
                // stands at click time, together with the current device id.
                smartChangeDeviceNameActivity2.showCommonLoading();
                IFlyHome.INSTANCE.updateDeviceAlias(smartChangeDeviceNameActivity2.deviceInfo.getDeviceId(), smartChangeDeviceNameActivity2.newName, new SmartChangeDeviceNameCallback(smartChangeDeviceNameActivity2));
                return;
        }
    }
}
