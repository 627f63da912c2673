/*
 * Turns a tap into a tab switch on the host activity, so one class serves every tab view, and the
 * type given at construction picks the tab.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.View;

public final class TaskActivityClickListener implements View.OnClickListener {

    // selects which tab this shared listener switches to
    public final int type;
    public final TaskActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                activity.selectTab(0);
                return;
            case 1:
                activity.selectTab(1);
                return;
            case 2:
                activity.selectTab(2);
                return;
            case 3:
                activity.selectTab(3);
                return;
            // Types 0 to 3 select the tab with the same number; any other type, including negative
            // values or values above 3, selects tab 4.
            default:
                activity.selectTab(4);
                return;
        }
    }

    public TaskActivityClickListener(TaskActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
