/*
 * Handles every click on the water heater control screen, with the constructor's type deciding
 * what the tap does. Types 0, 5 and 6 close the screen, and type 4 opens the settings route with
 * the device's id, name, room and type. All other types act only while activity.deviceOn is true.
 * They record the tapped function in selectedButtonIndex and request the opposite of the button's
 * selected state, or send an explicit power value, or open the linked wheel picker.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 控制智能热水器
 */
public final class WaterHeaterControlClickListener implements View.OnClickListener {

    /**
     * Chooses the action in onClick; any value not listed there falls to the default branch, which
     * toggles the single loop setting.
     */
    public final int type;
    public final WaterHeaterControlActivity activity;

    public WaterHeaterControlClickListener(WaterHeaterControlActivity activity,
                                           int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1:
                if (activity.deviceOn) {
                    activity.selectedButtonIndex = 6;
                    // The value sent is the inverse of what the button shows: a selected button
                    // sends "0" and an unselected one "1". This branch shares the DanXunHuanState
                    // key with the default branch but reads loopButton instead of
                    // singleLoopButton.
                    activity.sendSetting("DanXunHuanState", !activity.loopButton.isSelected() ? "1" : "0");
                }
                break;
            case 2:
                if (activity.deviceOn) {
                    activity.selectedButtonIndex = 7;
                    activity.sendSetting("JieNengState", !activity.energyButton.isSelected() ? "1" : "0");
                }
                break;
            case 3:
                if (activity.deviceOn) {
                    // The dialog is built once and cached on the activity, so later taps reuse it.
                    // Its default indexes are copied into a new array at build time and do not
                    // follow later lineIndex or circleIndex values.
                    if (null == activity.linkageWheelDialog) {
                        // 联动滚轮对话框
                        WaterHeaterLinkageWheelPickerDialog.Builder builder = new WaterHeaterLinkageWheelPickerDialog.Builder();
                        builder.config.title = "浴缸注水设置";
                        builder.config.cyclic = false;
                        // Wheel order matters: the first wheel holds lineTemperatureItems and the
                        // second circleTemperatureItems, matching indexs[0] and indexs[1] in
                        // WaterHeaterCallback.
                        builder.config.wheelDataLists.add(activity.lineTemperatureItems);
                        builder.config.wheelDataLists.add(activity.circleTemperatureItems);
                        builder.config.defaultIndexes = new int[]{activity.lineIndex, activity.circleIndex};
                        // Type 4 in the callback affects only its failure branch, which falls to
                        // the default of hiding loading and showing the message.
                        builder.config.onSelectChangedListener = new WaterHeaterCallback(activity, 4);
                        // 构建对话框
                        WaterHeaterLinkageWheelPickerDialog dialog = new WaterHeaterLinkageWheelPickerDialog();
                        dialog.config = builder.config;
                        activity.linkageWheelDialog = dialog;
                    }
                    activity.linkageWheelDialog.show(activity.getSupportFragmentManager(), "");
                }
                break;
            case 4:
                ARouter.getInstance().build("/view/gasStoveSetting")
                        .withString("_deivceID", activity.deviceId)
                        .withString("_name", activity.deviceName)
                        .withString("room_name", activity.roomName)
                        .withString("_type", activity.deviceType)
                        .navigation();
                break;
            case 5:
                activity.finish();
                break;
            case 6:
                activity.finish();
                break;
            case 7:
                if (activity.deviceOn) {
                    // Cases 7 and 8 send "0" and "1" as the power value; both report failure
                    // through callback type 3, which hides the loading indicator.
                    activity.showCommonLoading();
                    // 传参二：开关的标识
                    activity.viewModel.operate(activity.deviceId, "0", new WaterHeaterCallback(activity, 3));
                }
                break;
            case 8:
                if (activity.deviceOn) {
                    activity.showCommonLoading();
                    // 传参二：开关的标识
                    activity.viewModel.operate(activity.deviceId, "1", new WaterHeaterCallback(activity, 3));
                }
                break;
            case 9:
                if (activity.deviceOn) {
                    activity.selectedButtonIndex = 1;
                    activity.sendSetting("AnQuanDunState", !activity.safeButton.isSelected() ? "1" : "0");
                }
                break;
            case 10:
                if (activity.deviceOn) {
                    activity.selectedButtonIndex = 2;
                    activity.sendSetting("YuYueState", !activity.prepareButton.isSelected() ? "1" : "0");
                }
                break;
            case 11:
                if (activity.deviceOn) {
                    activity.selectedButtonIndex = 3;
                    // Unlike the sendSetting branches, the two cycle modes show loading themselves
                    // and call operateFunAlt directly with their own key, failing through callback
                    // type 5.
                    String value = !activity.morningAfternoonButton.isSelected() ? "1" : "0";
                    activity.showCommonLoading();
                    activity.viewModel.operateFunAlt(activity.deviceId, "MECyc", value, new WaterHeaterCallback(activity, 5));
                }
                break;
            case 12:
                if (activity.deviceOn) {
                    activity.selectedButtonIndex = 4;
                    String value = !activity.wholeDayButton.isSelected() ? "1" : "0";
                    activity.showCommonLoading();
                    activity.viewModel.operateFunAlt(activity.deviceId, "AllDayCyc", value, new WaterHeaterCallback(activity, 5));
                }
                break;
            default:
                if (activity.deviceOn) {
                    activity.selectedButtonIndex = 5;
                    activity.sendSetting("DanXunHuanState", !activity.singleLoopButton.isSelected() ? "1" : "0");
                }
        }
    }

}
