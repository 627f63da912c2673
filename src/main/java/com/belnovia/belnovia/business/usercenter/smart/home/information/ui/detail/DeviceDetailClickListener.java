/*
 * Handles two clicks on the device detail screen, chosen by the mode given at construction. Mode 0
 * opens the rename screen through ARouter. Any other mode shows a confirm dialog asking whether to
 * unbind the device, and SmartDeviceDeleteListener handles that dialog.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;

/**
 * 设备详情点击事件：0 跳转修改设备名称，其他 解除绑定确认
 */
public final class DeviceDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final SmartInfoDetailActivity activity;

    public DeviceDetailClickListener(SmartInfoDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The extra key is what the rename screen receives. activity.deviceInfo is read
                // when the click happens, so the latest device info is passed.
                ARouter.getInstance().build("/view/smartHomeChangeName").withSerializable("smart_home_device_info", activity.deviceInfo).navigation();
                return;
            default:
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = "是否解除绑定设备";
                builder.confirmMsg = activity.getString(R.string.dialog_confirm);
                builder.setListener(new SmartDeviceDeleteListener(activity));
                builder.show(activity.getSupportFragmentManager());
                return;
        }
    }
}
