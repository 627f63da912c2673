/*
 * Maps taps on the range hood control page to actions by kind. Kinds 0, 3 and 4 close the page.
 * Kinds 1, 2 and any kind above 10 open the settings route with the device id, name, room and type
 * "74". Kinds 5 and 6 set smokeExtractState to 0 or 1 and send the smoke extraction request. Kinds
 * 7 to 10 open the holiday, new house, cooking and one-key air-change pages for a result, passing
 * the device id, the last air-change info, the simulation flag and whether that mode is the active
 * one.
 */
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
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                ARouter.getInstance().build("/view/gasStoveSetting")
                        .withString("_deivceID", activity.deviceId)
                        .withString("_name", activity.deviceName)
                        .withString("room_name", activity.roomName)
                        .withString("_type", "74")
                        .navigation();
                break;
            case 2:
                ARouter.getInstance().build("/view/gasStoveSetting")
                        .withString("_deivceID", activity.deviceId)
                        .withString("_name", activity.deviceName)
                        .withString("room_name", activity.roomName)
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
                // The state is set before sending because LampblackMachineObserver kind 2 reads it
                // on success: 0 shows the standby layout, and 1 shows the working layout and
                // reloads data.
                activity.smokeExtractState = 0;
                activity.sendSmokeExtractRequest();
                break;
            case 6:
                activity.smokeExtractState = 1;
                activity.sendSmokeExtractRequest();
                break;
            case 7:
                // The open flag is true only when fanState is 1, the job type that
                // LampblackMachineObserver treats as the holiday mode. airChangeInfoBean is
                // whatever the last info response stored, which can be null.
                ARouter.getInstance().build("/view/rangeHoodHolidayChangeAir")
                        .withString("key_you_yan_ji_device_id", activity.deviceId)
                        .withParcelable("key_air_change_info", activity.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", activity.simulationExperience)
                        .withBoolean("key_air_channge_is_open", activity.fanState == 1)
                        .navigation(activity, 1000);
                break;
            case 8:
                // Each air-change page compares fanState with its own job type: 3 for new house
                // here, 2 for cooking and 4 for one-key below.
                ARouter.getInstance().build("/view/rangeHoodNewHouseChangeAir")
                        .withString("key_you_yan_ji_device_id", activity.deviceId)
                        .withParcelable("key_air_change_info", activity.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", activity.simulationExperience)
                        .withBoolean("key_air_channge_is_open", activity.fanState == 3)
                        .navigation(activity, 1000);
                break;
            case 9:
                ARouter.getInstance().build("/view/rangeHoodCookieChangeAir")
                        .withString("key_you_yan_ji_device_id", activity.deviceId)
                        .withParcelable("key_air_change_info", activity.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", activity.simulationExperience)
                        .withBoolean("key_air_channge_is_open", activity.fanState == 2)
                        .navigation(activity, 1000);
                break;
            case 10:
                ARouter.getInstance().build("/view/rangeHoodOneKeyChangeAir")
                        .withString("key_you_yan_ji_device_id", activity.deviceId)
                        .withParcelable("key_air_change_info", activity.airChangeInfoBean)
                        .withBoolean("key_simulation_experience", activity.simulationExperience)
                        .withBoolean("key_air_channge_is_open", activity.fanState == 4)
                        .navigation(activity, 1000);
                break;
            default:
                ARouter.getInstance().build("/view/gasStoveSetting")
                        .withString("_deivceID", activity.deviceId)
                        .withString("_name", activity.deviceName)
                        .withString("room_name", activity.roomName)
                        .withString("_type", "74")
                        .navigation();
                break;
        }
    }

}
