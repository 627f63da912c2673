/*
 * Routes clicks on an alarm list screen to one of two static handlers of the activity, chosen by a
 * type code fixed at construction.
 */
package com.calverex.smart.message.base.activity.remind;

import android.view.View;

public final class AlarmListClickListener implements View.OnClickListener {
    public final int type;
    public final AlarmListActivity activity;

    public AlarmListClickListener(AlarmListActivity alarmListActivity, int i) {
        this.type = i;
        this.activity = alarmListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Type 0 runs select-all, and any other value runs save.
        if (i == 0) {
            AlarmListActivity.onSelectAllClicked(this.activity, view);
        } else {
            AlarmListActivity.onSaveClicked(this.activity, view);
        }
    }
}
