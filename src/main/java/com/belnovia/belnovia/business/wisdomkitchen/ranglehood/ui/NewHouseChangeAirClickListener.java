package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;

/**
 * Click handlers of {@link NewHouseChangeAirActivity}, chosen by {@code action}.
 * Actions 3-5 edit the morning slot, 6 and above the afternoon slot.
 */
public final class NewHouseChangeAirClickListener implements View.OnClickListener {
    public final int action;
    public final NewHouseChangeAirActivity activity;

    @Override
    public final void onClick(View view) {
        // i is never changed, so cases 4 and 5 store 0 and pick the morning slot just like case 3.
        int i = 0;
        switch (this.action) {
            // Submit. Fields are checked in this order, only the first empty one is reported, and
            // nothing is sent until all four are filled.
            case 0:
                NewHouseChangeAirActivity newHouseChangeAirActivity = this.activity;
                if (TextUtils.isEmpty(newHouseChangeAirActivity.endDateView.getText().toString())) {
                    newHouseChangeAirActivity.showToast("请选择结束日期");
                    return;
                } else if (TextUtils.isEmpty(newHouseChangeAirActivity.morningStartTimeView.getText().toString())) {
                    newHouseChangeAirActivity.showToast("请选择上午换气开始时间");
                    return;
                } else if (TextUtils.isEmpty(newHouseChangeAirActivity.morningTimeLengthView.getText().toString())) {
                    newHouseChangeAirActivity.showToast("请选择上午换气时长");
                    return;
                } else if (TextUtils.isEmpty(newHouseChangeAirActivity.windSpeedView.getText().toString())) {
                    newHouseChangeAirActivity.showToast("请选择上午风速调节");
                    return;
                } else {
                    // End date and start times are copied from the views here, while durations and
                    // air volumes were already written into requestForm by the picker callbacks.
                    newHouseChangeAirActivity.requestForm.setEndDate(newHouseChangeAirActivity.endDateView.getText().toString());
                    newHouseChangeAirActivity.requestForm.setStartTime(newHouseChangeAirActivity.morningStartTimeView.getText().toString());
                    // The afternoon start time is optional; when its view is blank, startTime2
                    // keeps whatever requestForm already held.
                    if (!TextUtils.isEmpty(newHouseChangeAirActivity.afternoonStartTimeView.getText().toString())) {
                        newHouseChangeAirActivity.requestForm.setStartTime2(newHouseChangeAirActivity.afternoonStartTimeView.getText().toString());
                    }
                    newHouseChangeAirActivity.showCommonLoading();
                    // Listener action 5 takes the default failure branch, which hides the loading
                    // shown above and toasts the server message.
                    newHouseChangeAirActivity.viewModel.setNewHouse(newHouseChangeAirActivity.requestForm, new NewHouseChangeAirListener(newHouseChangeAirActivity, 5));
                    return;
                }
            // A close request is sent only while airChangeIsOpen is true; otherwise only a toast
            // is shown, with no loading or network call.
            case 1:
                NewHouseChangeAirActivity newHouseChangeAirActivity2 = this.activity;
                if (newHouseChangeAirActivity2.airChangeIsOpen) {
                    newHouseChangeAirActivity2.showCommonLoading();
                    newHouseChangeAirActivity2.viewModel.switchAirChange(newHouseChangeAirActivity2.deviceId, new NewHouseChangeAirListener(newHouseChangeAirActivity2, 2));
                    return;
                }
                newHouseChangeAirActivity2.showToast("已关闭");
                return;
            case 2:
                NewHouseChangeAirActivity newHouseChangeAirActivity3 = this.activity;
                // The date picker is built once and reused, so its initial selection comes from
                // currentYear, currentMonth and currentDayIndex at first open only. Selections go
                // to listener action 4, which writes endDateView.
                if (newHouseChangeAirActivity3.wheelPickerDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    builder.config.cyclic = false;
                    builder.addDataList(newHouseChangeAirActivity3.yearItems);
                    builder.addDataList(newHouseChangeAirActivity3.monthItems);
                    builder.addDataList(newHouseChangeAirActivity3.dayItems);
                    int[] selectedIndexes = {newHouseChangeAirActivity3.currentYear, newHouseChangeAirActivity3.currentMonth, newHouseChangeAirActivity3.currentDayIndex};
                    PickerConfig config = builder.config;
                    config.defaultIndexes = selectedIndexes;
                    config.onSelectChangedListener = new NewHouseChangeAirListener(newHouseChangeAirActivity3, 4);
                    newHouseChangeAirActivity3.wheelPickerDialog = builder.build();
                }
                newHouseChangeAirActivity3.wheelPickerDialog.show(newHouseChangeAirActivity3.getSupportFragmentManager(), "");
                return;
            case 3:
                NewHouseChangeAirActivity newHouseChangeAirActivity4 = this.activity;
                // selectedIndex tells the picker callbacks which slot to fill: 0 writes the morning
                // views, any other value the afternoon ones.
                newHouseChangeAirActivity4.selectedIndex = 0;
                newHouseChangeAirActivity4.showStartTimePicker();
                return;
            case 4:
                NewHouseChangeAirActivity newHouseChangeAirActivity5 = this.activity;
                newHouseChangeAirActivity5.selectedIndex = i;
                newHouseChangeAirActivity5.showTimeLengthPicker();
                return;
            case 5:
                NewHouseChangeAirActivity newHouseChangeAirActivity6 = this.activity;
                newHouseChangeAirActivity6.selectedIndex = i;
                newHouseChangeAirActivity6.showWindSpeedPicker();
                return;
            case 6:
                NewHouseChangeAirActivity newHouseChangeAirActivity7 = this.activity;
                newHouseChangeAirActivity7.selectedIndex = 1;
                newHouseChangeAirActivity7.showStartTimePicker();
                return;
            case 7:
                NewHouseChangeAirActivity newHouseChangeAirActivity8 = this.activity;
                newHouseChangeAirActivity8.selectedIndex = 1;
                newHouseChangeAirActivity8.showTimeLengthPicker();
                return;
            default:
                NewHouseChangeAirActivity newHouseChangeAirActivity9 = this.activity;
                newHouseChangeAirActivity9.selectedIndex = 1;
                newHouseChangeAirActivity9.showWindSpeedPicker();
                return;
        }
    }

    public NewHouseChangeAirClickListener(NewHouseChangeAirActivity newHouseChangeAirActivity, int i) {
        this.action = i;
        this.activity = newHouseChangeAirActivity;
    }
}
