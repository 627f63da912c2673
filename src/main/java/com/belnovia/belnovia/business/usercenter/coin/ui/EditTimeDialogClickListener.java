/*
 * Handles the time picker dialog's buttons: type 0 cancels, and any other type checks the picked
 * start or end time against the other one, then hands it to the confirm listener. A failed check
 * shows a toast and leaves the dialog open.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import com.belnovia.belnovia.business.usercenter.customer.ui.FilterTimeFragment;

public final class EditTimeDialogClickListener implements View.OnClickListener {
    public final int type;
    public final EditTimeDialogFragment fragment;

    public EditTimeDialogClickListener(EditTimeDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.dismiss();
                return;
            default:
                // The filter fragment's action runs before the checks below read startTime and
                // endTime.
                FilterTimeFragment filterTimeFragment = fragment.timeFragment;
                if (filterTimeFragment != null) {
                    filterTimeFragment.onActionClick();
                }
                // Time type 0 edits the start time, which is checked only when an end time list
                // exists. Other types edit the end time, which is rejected only when isAfter(startTime,
                // endTime) holds.
                if (fragment.pickerType == 0) {
                    if (fragment.endTime.size() > 0 && fragment.isAfter(fragment.startTime, fragment.endTime)) {
                        fragment.showToast("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u665a\u4e8e\u7ed3\u675f\u65f6\u95f4!");
                        return;
                    }
                } else if (fragment.startTime.size() > 0 && fragment.isAfter(fragment.startTime, fragment.endTime)) {
                    fragment.showToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u65e9\u4e8e\u5f00\u59cb\u65f6\u95f4!");
                    return;
                }
                // With no confirm listener nothing is delivered and dismiss is not called, so the
                // dialog closes on confirm only when a listener is set.
                EditTimeDialogFragment.IEditTimeConfirmListener listener = fragment.confirmListener;
                if (listener != null) {
                    int timeType = fragment.pickerType;
                    // pickerType 0 sends the start time list; any other value sends the end time
                    // list.
                    listener.onTimeConfirmed(timeType, timeType == 0 ? fragment.startTime : fragment.endTime);
                    fragment.dismiss();
                }
                return;
        }
    }
}
