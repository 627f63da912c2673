/*
 * On confirm, starts a five-minute refresh cooldown. It sets the shared static countdownMinutes to
 * 5, greys the refresh button, requests a fresh valve status for the activity's deviceId and
 * enqueues a one-time CountDownWorker with WorkManager. Cancel does nothing.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.CountDownWorker;
import com.belnovia.belnovia.databinding.ActivitySmartHomeCloseValveBinding;

/**
 * 刷新设备状态确认事件，并开始倒计时
 */
class CountdownConfirmListener extends ConfirmDialogListener {
    public final SmartCloseValveActivity activity;

    public CountdownConfirmListener(SmartCloseValveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // Only colors change here; the button's enabled state and label are left to
        // updateCountdown, which reloadData calls with this static value.
        SmartCloseValveActivity.countdownMinutes = 5;
        ((ActivitySmartHomeCloseValveBinding) activity.binding).refreshButton.setColorNormal(activity.getResources().getColor(R.color.color_dfdfdf));
        ((ActivitySmartHomeCloseValveBinding) activity.binding).refreshButton.setTextColor(activity.getResources().getColor(R.color.color_666666));
        activity.viewModel.requestValveStatus(activity.deviceId);
        WorkManager.getInstance(activity).enqueue(new OneTimeWorkRequest.Builder(CountDownWorker.class).build());
    }

    @Override
    public void onCancelClick() {
    }
}
