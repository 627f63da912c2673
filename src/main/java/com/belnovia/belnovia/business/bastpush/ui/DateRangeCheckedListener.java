/*
 * Turns a radio-button choice of date range into start and end times on the work-bench activity's
 * order count form, then asks the activity to reload its order list. Every handled choice ends at
 * the current date and time and only the start differs. An unrecognised button id changes nothing
 * and triggers no reload.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.widget.RadioGroup;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;

@SuppressWarnings("SpellCheckingInspection")
public final class DateRangeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final WorkBenchActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets the start, then the end, then refreshes, so the reload always reads both
        // new bounds; ids outside the four cases fall through silently.
        switch (checkedId) {
        case R.id.all:
            // The all option uses a fixed start string rather than one derived from the clock.
            activity.orderCountForm.setStTime("2019-01-01 00:00:00");
            activity.orderCountForm.setEnTime(TimeUtil.getCurrentDateTime());
            activity.refreshOrderList();
            break;
        case R.id.month:
            // The start joins the current year, a dash, the current month and the rest of the
            // text, giving midnight on the first day of the current month.
            activity.orderCountForm.setStTime(TimeUtil.getCurrentYear() + "-" + TimeUtil.getCurrentMonth() + "-01 00:00:00");
            activity.orderCountForm.setEnTime(TimeUtil.getCurrentDateTime());
            activity.refreshOrderList();
            break;
        case R.id.threemonths:
            // 7776000 秒即 90 天
            activity.orderCountForm.setStTime(TimeUtil.formatDateTime(TimeUtil.getCurrentSeconds() - 7776000L));
            activity.orderCountForm.setEnTime(TimeUtil.getCurrentDateTime());
            activity.refreshOrderList();
            break;
        case R.id.today:
            activity.orderCountForm.setStTime(TimeUtil.getTodayDate() + " 00:00:00");
            activity.orderCountForm.setEnTime(TimeUtil.getCurrentDateTime());
            activity.refreshOrderList();
            break;
        }
    }

    public DateRangeCheckedListener(WorkBenchActivity activity) {
        this.activity = activity;
    }
}
