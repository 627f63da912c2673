/*
 * Handles taps on the holiday air-change page, and the constructor's kind chooses the action. Kind
 * 0 checks the end date, start time and end time texts, copies them into requestForm and calls
 * setHoliday. Kind 1 calls switchAirChange only when airChangeIsOpen is set. Kind 2 opens the date
 * picker, and kind 3 and any higher kind open the time picker for the start or end time through
 * statusCode. Picker selections and request failures come back through
 * HolidayChangeAirPickerCallback.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;

/**
 * 假日换气页面点击事件回调
 */
public final class HolidayChangeAirClickListener implements View.OnClickListener {

    public final HolidayChangeAirActivity activity;
    public final int kind;

    public HolidayChangeAirClickListener(HolidayChangeAirActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The checks stop at the first empty field, so only one message is shown and
                // nothing is sent until all three texts are filled.
                if (TextUtils.isEmpty(activity.endDateText.getText().toString())) {
                    activity.showToast("请选择结束日期");
                    return;
                }
                if (TextUtils.isEmpty(activity.startTimeText.getText().toString())) {
                    activity.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(activity.endTimeText.getText().toString())) {
                    activity.showToast("请选择结束时间");
                    return;
                }
                activity.requestForm.setEndDate(activity.endDateText.getText().toString());
                activity.requestForm.setStartTime(activity.startTimeText.getText().toString());
                activity.requestForm.setEndTime(activity.endTimeText.getText().toString());
                activity.showCommonLoading();
                // A callback of kind 2 handles a failure by hiding the loading indicator and
                // showing the server message.
                activity.viewModel.setHoliday(activity.requestForm, new HolidayChangeAirPickerCallback(activity, 2));
                break;
            case 1:
                // When airChangeIsOpen is false no request is made; HolidayChangeAirObserver
                // updates this flag after each successful response.
                if (activity.airChangeIsOpen) {
                    activity.showCommonLoading();
                    activity.viewModel.switchAirChange(activity.deviceId, new HolidayChangeAirPickerCallback(activity, 0));
                } else {
                    activity.showToast("已关闭");
                }
                break;
            case 2:
                // The dialog is built on the first tap and cached on the activity. Later taps
                // reuse it, so its default indexes are the positions that were current at that
                // first build.
                if (activity.datePickerDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    builder.config.cyclic = false;
                    builder.addDataList(activity.yearList);
                    builder.addDataList(activity.monthList);
                    builder.addDataList(activity.dayList);
                    int[] indexes = {activity.currentYear, activity.currentMonth, activity.currentDay};
                    PickerConfig config = builder.config;
                    config.defaultIndexes = indexes;
                    // Picker callback kind 1 turns the chosen positions into a date for
                    // endDateText.
                    config.onSelectChangedListener = new HolidayChangeAirPickerCallback(activity, 1);
                    activity.datePickerDialog = builder.build();
                }
                activity.datePickerDialog.show(activity.getSupportFragmentManager(), "");
                break;
            case 3:
                // statusCode tells the time-picker callback which text to fill: 0 the start time,
                // 1 the end time.
                activity.statusCode = 0;
                activity.showTimePicker();
                break;
            default:
                activity.statusCode = 1;
                activity.showTimePicker();
                break;
        }
    }
}
