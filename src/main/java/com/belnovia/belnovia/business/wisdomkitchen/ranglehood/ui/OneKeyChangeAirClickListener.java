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
        // 0 submits, 1 closes, 2 opens the start time picker, and any other value opens the
        // duration picker.
        switch (this.action) {
            case 0:
                OneKeyChangeAirActivity oneKeyChangeAirActivity = this.activity;
                // Validation reads requestForm, which the picker callbacks fill, rather than the
                // views; a duration id of 0 counts as not chosen.
                if (TextUtils.isEmpty(oneKeyChangeAirActivity.requestForm.getStartTime())) {
                    oneKeyChangeAirActivity.showToast("请选择开始时间");
                    return;
                } else if (oneKeyChangeAirActivity.requestForm.getDuration() == 0) {
                    oneKeyChangeAirActivity.showToast("请选择换气时长");
                    return;
                } else {
                    oneKeyChangeAirActivity.showCommonLoading();
                    // Listener action 3 takes the default failure branch: hide the loading
                    // indicator and toast the server message.
                    oneKeyChangeAirActivity.viewModel.setOneKey(oneKeyChangeAirActivity.requestForm, new OneKeyChangeAirListener(oneKeyChangeAirActivity, 3));
                    return;
                }
            case 1:
                OneKeyChangeAirActivity oneKeyChangeAirActivity2 = this.activity;
                // A close request is sent only while airChangeIsOpen is true; otherwise only a
                // toast is shown.
                if (oneKeyChangeAirActivity2.airChangeIsOpen) {
                    oneKeyChangeAirActivity2.showCommonLoading();
                    oneKeyChangeAirActivity2.viewModel.switchAirChange(oneKeyChangeAirActivity2.deviceId, new OneKeyChangeAirListener(oneKeyChangeAirActivity2, 2));
                    return;
                }
                oneKeyChangeAirActivity2.showToast("已关闭");
                return;
            case 2:
                OneKeyChangeAirActivity oneKeyChangeAirActivity3 = this.activity;
                // Built once and reused; the initial hour and minute indexes are read only on this
                // first build.
                if (oneKeyChangeAirActivity3.startTimePicker == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    PickerConfig config = builder.config;
                    config.cyclic = false;
                    config.title = "请选择时间";
                    builder.addDataList(oneKeyChangeAirActivity3.hourItems);
                    builder.addDataList(oneKeyChangeAirActivity3.minuteItems);
                    int[] selectedIndexes = {oneKeyChangeAirActivity3.currentHour, oneKeyChangeAirActivity3.currentMinute};
                    PickerConfig config2 = builder.config;
                    config2.defaultIndexes = selectedIndexes;
                    config2.onSelectChangedListener = new OneKeyChangeAirListener(oneKeyChangeAirActivity3, 1);
                    oneKeyChangeAirActivity3.startTimePicker = builder.build();
                }
                oneKeyChangeAirActivity3.startTimePicker.show(oneKeyChangeAirActivity3.getSupportFragmentManager(), "");
                return;
            default:
                OneKeyChangeAirActivity oneKeyChangeAirActivity4 = this.activity;
                // Built once and reused; no selectedIndexes are set here, and listener action 0
                // writes the chosen duration to the view and requestForm.
                if (oneKeyChangeAirActivity4.durationPicker == null) {
                    LinkageWheelPickerDialog.Builder builder2 = new LinkageWheelPickerDialog.Builder();
                    PickerConfig config3 = builder2.config;
                    config3.cyclic = false;
                    config3.title = "请选择时长";
                    builder2.addDataList(oneKeyChangeAirActivity4.durationItems);
                    builder2.config.onSelectChangedListener = new OneKeyChangeAirListener(oneKeyChangeAirActivity4, 0);
                    oneKeyChangeAirActivity4.durationPicker = builder2.build();
                }
                oneKeyChangeAirActivity4.durationPicker.show(oneKeyChangeAirActivity4.getSupportFragmentManager(), "");
                return;
        }
    }

    public OneKeyChangeAirClickListener(OneKeyChangeAirActivity oneKeyChangeAirActivity, int i) {
        this.action = i;
        this.activity = oneKeyChangeAirActivity;
    }
}
