/*
 * Handles clicks on the alarm settings screen, one instance per button, with the action code
 * choosing what a click does. Action 0 opens the rename screen through the router, passing the
 * activity's current device name and number as extras. Any other code opens a confirmation dialog
 * whose result goes to a SmartBurglarAlarmSettingConfirmListener bound to the same activity.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;

import java.util.Objects;

/**
 * @ClassName BurglarAlarmSettingClickListener
 * @Description 智能家居燃气报警器设置页 按钮单击监听器
 */
public final class BurglarAlarmSettingClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the rename branch; every other value, including negative ones, takes the
     * unbind branch.
     */
    public final int action;
    public final SmartBurglarAlarmSettingActivity activity;

    public BurglarAlarmSettingClickListener(SmartBurglarAlarmSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                // 修改设备名称按钮单击事件监听器
                SmartBurglarAlarmSettingActivity activity = this.activity;
                // Throws NullPointerException before routing if the listener was built with no
                // activity.
                Objects.requireNonNull(activity);
                // The name and number are read at click time, so the extras carry the activity's
                // values as they are when the button is pressed.
                ARouter.getInstance().build("/view/smartModifyEquipmentName")
                        .withString("burglar_alarm_device_name", activity.deviceName)
                        .withString("burglar_alarm_device_no", activity.deviceNo)
                        .navigation();
                break;
            default:
                // 解除绑定按钮单击事件监听器
                // 弹出确认提示框,用户需要选择确认或者取消
                SmartBurglarAlarmSettingActivity activity1 = this.activity;
                Objects.requireNonNull(activity1);
                // Nothing is sent to the server from here. The dialog result goes to the
                // activity's confirm listener.
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = "是否解除绑定设备";
                builder.confirmMsg = activity1.getString(R.string.dialog_confirm);
                // The confirm listener gets the activity so it can act on it once the user
                // confirms.
                builder.setListener(new SmartBurglarAlarmSettingConfirmListener(activity1));
                builder.show(activity1.getSupportFragmentManager());
                break;
        }
    }
}
