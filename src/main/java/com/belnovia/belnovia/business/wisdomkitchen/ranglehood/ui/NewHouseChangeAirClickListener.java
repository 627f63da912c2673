/*
 * Handles taps on NewHouseChangeAirActivity, one listener per control, with the action given at
 * construction choosing the branch. Action 0 checks that the end date, morning start time, morning
 * duration and wind speed views have text, copies the date and start times into the activity's
 * shared requestForm, and submits it. Action 1 sends a switch request, and action 2 opens a
 * year-month-day picker. Actions 3 and up set activity.selectedIndex and then open a picker, so
 * the NewHouseChangeAirListener callbacks know whether to fill the morning or afternoon slot.
 * Request outcomes come back through NewHouseChangeAirListener instances created here with their
 * own action codes.
 */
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
    /**
     * Selects the branch in onClick; any value above 7 falls to the default, which opens the
     * afternoon wind speed picker.
     */
    public final int action;
    public final NewHouseChangeAirActivity activity;

    @Override
    public final void onClick(View view) {
        // morningIndex is never changed, so cases 4 and 5 store 0 and pick the morning slot just like case 3.
        int morningIndex = 0;
        switch (this.action) {
            case 0:
                // Checks run in order and stop at the first empty view, so each tap shows at most
                // one toast; no afternoon field is required.
                if (TextUtils.isEmpty(activity.endDateView.getText().toString())) {
                    activity.showToast("请选择结束日期");
                    return;
                } else if (TextUtils.isEmpty(activity.morningStartTimeView.getText().toString())) {
                    activity.showToast("请选择上午换气开始时间");
                    return;
                } else if (TextUtils.isEmpty(activity.morningTimeLengthView.getText().toString())) {
                    activity.showToast("请选择上午换气时长");
                    return;
                } else if (TextUtils.isEmpty(activity.windSpeedView.getText().toString())) {
                    activity.showToast("请选择上午风速调节");
                    return;
                } else {
                    // Only the date and start times are copied from the views here; duration and
                    // air volume ids were already written into requestForm by the picker callbacks
                    // when chosen.
                    activity.requestForm.setEndDate(activity.endDateView.getText().toString());
                    activity.requestForm.setStartTime(activity.morningStartTimeView.getText().toString());
                    // The afternoon start time is optional; when its view is empty setStartTime2
                    // is skipped, so requestForm keeps whatever value it already held.
                    if (!TextUtils.isEmpty(activity.afternoonStartTimeView.getText().toString())) {
                        activity.requestForm.setStartTime2(activity.afternoonStartTimeView.getText().toString());
                    }
                    // Loading is shown before the request; listener action 5 takes the default
                    // failure branch, which hides it and toasts the server message.
                    activity.showCommonLoading();
                    activity.viewModel.setNewHouse(activity.requestForm, new NewHouseChangeAirListener(activity, 5));
                    return;
                }
            case 1:
                // A request is sent only while air change is marked open; when it is already
                // closed, only a toast is shown.
                if (activity.airChangeIsOpen) {
                    activity.showCommonLoading();
                    activity.viewModel.switchAirChange(activity.deviceId, new NewHouseChangeAirListener(activity, 2));
                    return;
                }
                activity.showToast("已关闭");
                return;
            case 2:
                // The date picker is built once and cached on the activity, so its default indexes
                // are read only at this first build and later taps reuse the same dialog.
                if (activity.wheelPickerDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    builder.config.cyclic = false;
                    builder.addDataList(activity.yearItems);
                    builder.addDataList(activity.monthItems);
                    builder.addDataList(activity.dayItems);
                    // Default wheel positions are the activity's saved year, month and day
                    // indexes, which the action 4 listener updates on each selection.
                    int[] selectedIndexes = {activity.currentYear, activity.currentMonth, activity.currentDayIndex};
                    PickerConfig config = builder.config;
                    config.defaultIndexes = selectedIndexes;
                    // Action 4 reaches the default branch of onSelectChanged, which formats the
                    // chosen date into endDateView.
                    config.onSelectChangedListener = new NewHouseChangeAirListener(activity, 4);
                    activity.wheelPickerDialog = builder.build();
                }
                activity.wheelPickerDialog.show(activity.getSupportFragmentManager(), "");
                return;
            case 3:
                // selectedIndex tells the picker callbacks which slot to fill: 0 writes the morning
                // views, any other value the afternoon ones.
                activity.selectedIndex = 0;
                activity.showStartTimePicker();
                return;
            case 4:
                activity.selectedIndex = morningIndex;
                activity.showTimeLengthPicker();
                return;
            case 5:
                activity.selectedIndex = morningIndex;
                activity.showWindSpeedPicker();
                return;
            case 6:
                // A selectedIndex of 1 makes the picker callbacks write the afternoon views and
                // the second form setters.
                activity.selectedIndex = 1;
                activity.showStartTimePicker();
                return;
            case 7:
                activity.selectedIndex = 1;
                activity.showTimeLengthPicker();
                return;
            default:
                activity.selectedIndex = 1;
                activity.showWindSpeedPicker();
                return;
        }
    }

    public NewHouseChangeAirClickListener(NewHouseChangeAirActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
