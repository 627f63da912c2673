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
        // kind sets the action: 0 saves, 1 switches, 2 opens the date picker, 3 picks the start
        // time, and any other value picks the end time.
        switch (kind) {
            case 0:
                HolidayChangeAirActivity act0 = this.activity;
                // The checks run in order, and only the first empty field is reported. The form is
                // filled only when all three labels have text.
                if (TextUtils.isEmpty(act0.endDateText.getText().toString())) {
                    act0.showToast("请选择结束日期");
                    return;
                }
                if (TextUtils.isEmpty(act0.startTimeText.getText().toString())) {
                    act0.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(act0.endTimeText.getText().toString())) {
                    act0.showToast("请选择结束时间");
                    return;
                }
                // The request is built from the visible label text, so whatever the picker
                // callbacks wrote there is what gets sent.
                act0.requestForm.setEndDate(act0.endDateText.getText().toString());
                act0.requestForm.setStartTime(act0.startTimeText.getText().toString());
                act0.requestForm.setEndTime(act0.endTimeText.getText().toString());
                act0.showCommonLoading();
                act0.viewModel.setHoliday(act0.requestForm, new HolidayChangeAirPickerCallback(act0, 2));
                break;
            case 1:
                HolidayChangeAirActivity act1 = this.activity;
                // The switch request is sent only while airChangeIsOpen is true. Otherwise the
                // user sees a toast and nothing is sent.
                if (act1.airChangeIsOpen) {
                    act1.showCommonLoading();
                    act1.viewModel.switchAirChange(act1.deviceId, new HolidayChangeAirPickerCallback(act1, 0));
                } else {
                    act1.showToast("已关闭");
                }
                break;
            case 2:
                HolidayChangeAirActivity act2 = this.activity;
                // The dialog is built once and then reused. The starting indexes and the listener
                // are fixed at that first build.
                if (act2.datePickerDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    builder.config.cyclic = false;
                    builder.addDataList(act2.yearList);
                    builder.addDataList(act2.monthList);
                    builder.addDataList(act2.dayList);
                    int[] indexes = {act2.currentYear, act2.currentMonth, act2.currentDay};
                    PickerConfig config = builder.config;
                    config.defaultIndexes = indexes;
                    config.onSelectChangedListener = new HolidayChangeAirPickerCallback(act2, 1);
                    act2.datePickerDialog = builder.build();
                }
                act2.datePickerDialog.show(act2.getSupportFragmentManager(), "");
                break;
            case 3:
                HolidayChangeAirActivity act3 = this.activity;
                // statusCode tells the time picker callback which label to fill: 0 is the start
                // time and 1 is the end time.
                act3.statusCode = 0;
                act3.showTimePicker();
                break;
            default:
                HolidayChangeAirActivity act4 = this.activity;
                act4.statusCode = 1;
                act4.showTimePicker();
                break;
        }
    }
}
