/*
 * Feeds server failures and wheel-picker selections back into the water heater control screen by
 * writing straight to the activity's fields and views. The constructor's type picks the failure
 * branch. A selection stores both wheel indexes and rewrites the summary text. While the heater
 * switch is checked, it also sends temperature and volume requests whose failures come back
 * through new instances of this class.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.belnovia.belnovia.R;

/**
 * 控制智能热水器
 */
public final class WaterHeaterCallback implements BaseViewModel.IServerFailureObserver, OnSelectChangedListener {

    /**
     * Selects the failure branch; type 1 is the only one that shows the message without hiding the
     * loading indicator.
     */
    public final int type;
    public final WaterHeaterControlActivity activity;

    public WaterHeaterCallback(WaterHeaterControlActivity activity,
                               int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String errorMessage) {
        switch (type) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(errorMessage);
                break;
            case 1:
                activity.showToast(errorMessage);
                break;
            case 3:
                activity.hideCommonLoading();
                activity.showToast(errorMessage);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(errorMessage);
        }
    }


    @Override
    public final void onSelectChanged(int[] indexs) {
        // Index 0 belongs to the first wheel, built from lineTemperatureItems, and index 1 to the
        // second, built from circleTemperatureItems; both are stored on the activity so later
        // results can map them back to item ids.
        int firstIndex = activity.lineIndex = indexs[0];
        int secondIndex = activity.circleIndex = indexs[1];
        // 同步结果给底部显示文字
        int lineResultValue = activity.lineTemperatureItems.get(firstIndex).getId();
        int circleResultValue = activity.circleTemperatureItems.get(secondIndex).getId();
        activity.waterInfo.setText(activity.getResources()
                .getString(R.string.app_zi_jing_current_water_temperature_info,
                        String.valueOf(lineResultValue), String.valueOf(circleResultValue)));
        // Requests go out only while the switch is checked; otherwise only the stored indexes and
        // the summary text change.
        if (activity.waterHeaterSwitch.isChecked()) {
            // 用户手动调节，保留调节后的值
            activity.userAdjusting = true;
            activity.showCommonLoading();
            activity.viewModel.operateTemperature(activity.deviceId, circleResultValue, new WaterHeaterCallback(activity, 0));
            activity.viewModel.operateVolume(activity.deviceId, lineResultValue, new WaterHeaterCallback(activity, 1));
        }
    }

}
