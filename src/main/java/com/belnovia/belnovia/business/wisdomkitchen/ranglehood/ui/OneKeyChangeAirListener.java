/*
 * Applies picker selections and server failures for OneKeyChangeAirActivity. Action 0 handles the
 * duration picker, and any other action handles the start time picker. Each branch saves the
 * chosen positions on the activity, shows the item name, and puts the value into requestForm,
 * where the submit click checks it. A failure for any action hides the loading view and toasts the
 * server message.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

/**
 * Picker selection and server failure callbacks of {@link OneKeyChangeAirActivity}, chosen by {@code action}.
 */
public final class OneKeyChangeAirListener implements OnSelectChangedListener, BaseViewModel.IServerFailureObserver {
    public final int action;
    public final OneKeyChangeAirActivity activity;

    @Override
    public final void onSelectChanged(int[] indexes) {
        switch (this.action) {
            case 0:
                activity.currentDuration = indexes[0];
                String durationText = activity.durationItems.get(activity.currentDuration).getName();
                activity.durationView.setText(durationText);
                // The view shows the item name, but the form receives its id, which must be
                // nonzero to pass the submit check.
                activity.requestForm.setDuration(activity.durationItems.get(activity.currentDuration).getId());
                return;
            default:
                activity.currentHour = indexes[0];
                activity.currentMinute = indexes[1];
                String hourText = activity.hourItems.get(activity.currentHour).getName();
                String minuteText = activity.minuteItems.get(activity.currentMinute).getName();
                activity.startTimeView.setText(hourText + ":" + minuteText);
                // The same hour:minute string goes to both the view and the form, e.g. names 07
                // and 05 give 07:05.
                activity.requestForm.setStartTime(hourText + ":" + minuteText);
                return;
        }
    }

    public OneKeyChangeAirListener(OneKeyChangeAirActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable t, int errorCode, String msg) {
        switch (this.action) {
            case 2:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
        }
    }
}
