/*
 * Handles taps on OneKeyChangeAirActivity, with the action given at construction choosing the
 * branch. Action 0 submits the activity's requestForm once its start time and duration are set.
 * Action 1 sends a switch request only while air change is open. Action 2 opens an hour-minute
 * picker, and any other action opens a duration picker. Validation reads requestForm directly,
 * because OneKeyChangeAirListener writes both values into it when a selection changes.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;

/**
 * Click handlers of {@link OneKeyChangeAirActivity}, chosen by {@code action}.
 */
public final class OneKeyChangeAirClickListener implements View.OnClickListener {
    public final int action;
    public final OneKeyChangeAirActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A duration of 0 counts as not chosen, so picking an item whose id is 0 would
                // still block the submit.
                if (TextUtils.isEmpty(activity.requestForm.getStartTime())) {
                    activity.showToast("请选择开始时间");
                    return;
                } else if (activity.requestForm.getDuration() == 0) {
                    activity.showToast("请选择换气时长");
                    return;
                } else {
                    // Listener action 3 takes the default failure branch, which hides the loading
                    // view and toasts the message.
                    activity.showCommonLoading();
                    activity.viewModel.setOneKey(activity.requestForm, new OneKeyChangeAirListener(activity, 3));
                    return;
                }
            case 1:
                if (activity.airChangeIsOpen) {
                    activity.showCommonLoading();
                    activity.viewModel.switchAirChange(activity.deviceId, new OneKeyChangeAirListener(activity, 2));
                    return;
                }
                activity.showToast("已关闭");
                return;
            case 2:
                // Both pickers are built once, cached on the activity and reused on later taps;
                // currentHour and currentMinute become default indexes only at this first build.
                if (activity.startTimePicker == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    PickerConfig config = builder.config;
                    config.cyclic = false;
                    config.title = "请选择时间";
                    builder.addDataList(activity.hourItems);
                    builder.addDataList(activity.minuteItems);
                    int[] selectedIndexes = {activity.currentHour, activity.currentMinute};
                    PickerConfig config2 = builder.config;
                    config2.defaultIndexes = selectedIndexes;
                    // Action 1 reaches the default branch of onSelectChanged, which writes the
                    // hour:minute text to both the view and requestForm.
                    config2.onSelectChangedListener = new OneKeyChangeAirListener(activity, 1);
                    activity.startTimePicker = builder.build();
                }
                activity.startTimePicker.show(activity.getSupportFragmentManager(), "");
                return;
            default:
                if (activity.durationPicker == null) {
                    LinkageWheelPickerDialog.Builder builder2 = new LinkageWheelPickerDialog.Builder();
                    PickerConfig config3 = builder2.config;
                    config3.cyclic = false;
                    config3.title = "请选择时长";
                    // Unlike the start time picker, the duration picker sets no default indexes.
                    builder2.addDataList(activity.durationItems);
                    // Listener action 0 stores the chosen duration item's id in requestForm.
                    builder2.config.onSelectChangedListener = new OneKeyChangeAirListener(activity, 0);
                    activity.durationPicker = builder2.build();
                }
                activity.durationPicker.show(activity.getSupportFragmentManager(), "");
                return;
        }
    }

    public OneKeyChangeAirClickListener(OneKeyChangeAirActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
