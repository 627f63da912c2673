package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 油烟机控制页面点击事件回调
 */
public final class LampblackMachineClickListener implements View.OnClickListener {

    public final LampblackMachineControlActivity activity;
    public final int kind;

    public LampblackMachineClickListener(LampblackMachineControlActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // kind maps to an action: 0, 3 and 4 close the screen. 1, 2 and the default open the
        // settings screen. 5 and 6 stop or start smoke extraction. 7 to 10 open the change-air
        // screens.
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                LampblackMachineControlActivity act1 = this.activity;
                // The extra keys are read by the settings screen under these exact names, so they
                // must stay spelled as they are. The type is always "74" here.
                ARouter.getInstance().build("/view/gasStoveSetting")
                        .withString("_deivceID", act1.deviceId)
                        .withString("_name", act1.deviceName)
                        .withString("room_name", act1.roomName)
                        .withString("_type", "74")
                        .navigation();
                break;
            case 2:
                LampblackMachineControlActivity act2 = this.activity;
                ARouter.getInstance().build("/view/gasStoveSetting")
                        .withString("_deivceID", act2.deviceId)
                        .withString("_name", act2.deviceName)
                        .withString("room_name", act2.roomName)
                        .withString("_type", "74")
                        .navigation();
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                activity.finish();
                break;
            case 5:
                LampblackMachineControlActivity act5 = this.activity;
                // smokeExtractState must be set before the request, because the success observer
                // reads it to choose the layout: 0 means stopped and 1 means running.
                act5.smokeExtractState = 0;
                act5.sendSmokeExtractRequest();
                break;
            case 6:
                LampblackMachineControlActivity act6 = this.activity;
                act6.smokeExtractState = 1;
                act6.sendSmokeExtractRequest();
                break;
            case 7:
                LampblackMachineControlActivity act7 = this.activity;
                // All four change-air screens are opened with request code 1000. The open flag is
                // true only when fanState equals that mode's job type: 1 holiday, 3 new house, 2
                // cooking, 4 one-key.
                ARouter.getInstance().build("/view/rangeHoodHolidayChangeAir")
                        .withString("key_you_yan_ji_device_id", act7.deviceId)
                        .withParcelable("key_air_change_info", act7.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", act7.simulationExperience)
                        .withBoolean("key_air_channge_is_open", act7.fanState == 1)
                        .navigation(act7, 1000);
                break;
            case 8:
                LampblackMachineControlActivity act8 = this.activity;
                ARouter.getInstance().build("/view/rangeHoodNewHouseChangeAir")
                        .withString("key_you_yan_ji_device_id", act8.deviceId)
                        .withParcelable("key_air_change_info", act8.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", act8.simulationExperience)
                        .withBoolean("key_air_channge_is_open", act8.fanState == 3)
                        .navigation(act8, 1000);
                break;
            case 9:
                LampblackMachineControlActivity act9 = this.activity;
                ARouter.getInstance().build("/view/rangeHoodCookieChangeAir")
                        .withString("key_you_yan_ji_device_id", act9.deviceId)
                        .withParcelable("key_air_change_info", act9.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", act9.simulationExperience)
                        .withBoolean("key_air_channge_is_open", act9.fanState == 2)
                        .navigation(act9, 1000);
                break;
            case 10:
                LampblackMachineControlActivity act = this.activity;
                ARouter.getInstance().build("/view/rangeHoodOneKeyChangeAir")
                        .withString("key_you_yan_ji_device_id", act.deviceId)
                        .withParcelable("key_air_change_info", act.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", act.simulationExperience)
                        .withBoolean("key_air_channge_is_open", act.fanState == 4)
                        .navigation(act, 1000);
                break;
            default:
                LampblackMachineControlActivity act0 = this.activity;
                ARouter.getInstance().build("/view/gasStoveSetting")
                        .withString("_deivceID", act0.deviceId)
                        .withString("_name", act0.deviceName)
                        .withString("room_name", act0.roomName)
                        .withString("_type", "74")
                        .navigation();
                break;
        }
    }

}
