package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

/**
 * Picker selection and server failure callbacks of {@link OneKeyChangeAirActivity}, chosen by {@code action}.
 */
public final class OneKeyChangeAirListener implements OnSelectChangedListener, BaseViewModel.IServerFailureObserver {
    public final int action;
    public final OneKeyChangeAirActivity activity;

    @Override
    public final void onSelectChanged(int[] iArr) {
        // Action 0 handles the duration picker; every other value handles the start time picker.
        switch (this.action) {
            case 0:
                OneKeyChangeAirActivity oneKeyChangeAirActivity = this.activity;
                int i = OneKeyChangeAirActivity.DEFAULT_INDEX;
                oneKeyChangeAirActivity.currentDuration = iArr[0];
                String value = oneKeyChangeAirActivity.durationItems.get(oneKeyChangeAirActivity.currentDuration).getName();
                oneKeyChangeAirActivity.durationView.setText(value);
                // The view shows the display value, while requestForm gets the item's id, which
                // submit checks against 0.
                oneKeyChangeAirActivity.requestForm.setDuration(oneKeyChangeAirActivity.durationItems.get(oneKeyChangeAirActivity.currentDuration).getId());
                return;
            default:
                OneKeyChangeAirActivity oneKeyChangeAirActivity2 = this.activity;
                int i2 = OneKeyChangeAirActivity.DEFAULT_INDEX;
                oneKeyChangeAirActivity2.currentHour = iArr[0];
                oneKeyChangeAirActivity2.currentMinute = iArr[1];
                String value2 = oneKeyChangeAirActivity2.hourItems.get(oneKeyChangeAirActivity2.currentHour).getName();
                String value3 = oneKeyChangeAirActivity2.minuteItems.get(oneKeyChangeAirActivity2.currentMinute).getName();
                // The same joined text goes to both the view and requestForm, so the two match
                // after every pick.
                oneKeyChangeAirActivity2.startTimeView.setText(value2 + ":" + value3);
                oneKeyChangeAirActivity2.requestForm.setStartTime(value2 + ":" + value3);
                return;
        }
    }

    public OneKeyChangeAirListener(OneKeyChangeAirActivity oneKeyChangeAirActivity, int i) {
        this.action = i;
        this.activity = oneKeyChangeAirActivity;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        // Action 2 follows a failed close and other actions a failed submit; both hide the loading
        // indicator and toast the server message.
        switch (this.action) {
            case 2:
                BaseActivity baseActivity = this.activity;
                int i2 = OneKeyChangeAirActivity.DEFAULT_INDEX;
                baseActivity.hideCommonLoading();
                baseActivity.showToast(str);
                return;
            default:
                BaseActivity baseActivity2 = this.activity;
                int i3 = OneKeyChangeAirActivity.DEFAULT_INDEX;
                baseActivity2.hideCommonLoading();
                baseActivity2.showToast(str);
                return;
        }
    }
}
