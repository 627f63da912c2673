/*
 * Receives wheel-picker selections and server failures for the cooking air-change page, and writes
 * each choice into the activity's fields, its visible text views and its peakRequestForm. The kind
 * fixed at construction picks the behaviour: kind 1 sets a duration, kind 2 an air volume, kind 3
 * a start time, and kind 0 or any other value sets the end date. For duration, air volume and
 * start time, the activity's selectedIndex picks the meal slot, so it must be set before the
 * picker reports a change. A failure of any kind hides the loading indicator and shows the server
 * message.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 烹饪换气页面回调
 */
public final class CookieChangeAirCallback implements OnSelectChangedListener,
        BaseViewModel.IServerFailureObserver {

    /**
     * Activity whose picker positions, item lists, text views and request form are read and
     * written directly by both callbacks.
     */
    public final CookieChangeAirActivity activity;
    /**
     * Picks the branch taken in both callbacks, so each instance serves one picker or one request.
     */
    public final int kind;

    public CookieChangeAirCallback(CookieChangeAirActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSelectChanged(int[] index) {
        // Each branch stores the raw picker positions first and then looks them up in the matching
        // item lists, so every position must lie inside its list or get throws.
        switch (kind) {
            default:
                CookieChangeAirActivity act0 = activity;
                act0.currentYear = index[0];
                act0.currentMonth = index[1];
                act0.currentDayIndex = index[2];

                // The picker reports positions in the year, month and day lists, and the id of the
                // item at each position is the calendar number used below.
                int thisYear = act0.yearItems.get(act0.currentYear).getId();
                int thisMonth = act0.monthItems.get(act0.currentMonth).getId();
                int thisDay = act0.dayItems.get(act0.currentDayIndex).getId();
                Calendar endCalendar = Calendar.getInstance();//获取日历实例
                // Calendar months count from zero, so a month id of 3 is passed as 2, and hour and
                // minute are set to zero. Calendar is lenient by default, so a day id past the
                // month's length rolls into the next month instead of failing.
                endCalendar.set(thisYear, thisMonth - 1, thisDay, 0, 0);

                // The same yyyy-MM-dd string goes to the text view and to the form, so the date
                // shown is the date sent.
                SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                String endDate = endFormat.format(endCalendar.getTime());
                act0.endDateText.setText(endDate);
                act0.peakRequestForm.setEndDate(endDate);
                break;
            case 1:
                CookieChangeAirActivity act1 = activity;
                act1.selectedDurationIndex = index[0];
                String duration = act1.durationItems.get(act1.selectedDurationIndex).getName();
                // selectedIndex 0 writes the breakfast fields, 1 the lunch fields, and any other
                // value the dinner fields, each through its own form setter; the text shows the
                // item's name while the form gets its id.
                if (act1.selectedIndex == 0) {
                    act1.breakfastDurationText.setText(duration);
                    act1.peakRequestForm.setDuration(act1.durationItems.get(act1.selectedDurationIndex).getId());
                } else if (act1.selectedIndex == 1) {
                    act1.lunchDurationText.setText(duration);
                    act1.peakRequestForm.setDuration2(act1.durationItems.get(act1.selectedDurationIndex).getId());
                } else {
                    act1.dinnerDurationText.setText(duration);
                    act1.peakRequestForm.setDuration3(act1.durationItems.get(act1.selectedDurationIndex).getId());
                }
                break;
            case 2:
                CookieChangeAirActivity act2 = activity;
                act2.selectedWindSpeedIndex = index[0];
                String windSpeed = act2.windSpeedItems.get(act2.selectedWindSpeedIndex).getName();
                if (act2.selectedIndex == 0) {
                    act2.breakfastWindSpeedText.setText(windSpeed);
                    act2.peakRequestForm.setAirVolume(act2.windSpeedItems.get(act2.selectedWindSpeedIndex).getId());
                } else if (act2.selectedIndex == 1) {
                    act2.lunchWindSpeedText.setText(windSpeed);
                    act2.peakRequestForm.setAirVolume2(act2.windSpeedItems.get(act2.selectedWindSpeedIndex).getId());
                } else {
                    act2.dinnerWindSpeedText.setText(windSpeed);
                    act2.peakRequestForm.setAirVolume3(act2.windSpeedItems.get(act2.selectedWindSpeedIndex).getId());
                }
                break;
            case 3:
                CookieChangeAirActivity act3 = activity;
                // This picker has two columns: index[0] is the hour position and index[1] the
                // minute position.
                act3.currentHour = index[0];
                act3.currentMinute = index[1];

                String hour = act3.hourItems.get(act3.currentHour).getName();
                String minute = act3.minuteItems.get(act3.currentMinute).getName();
                if (act3.selectedIndex == 0) {
                    // The names are joined with a colon, so names "07" and "30" would show and
                    // store "07:30".
                    act3.breakfastStartTimeText.setText(hour + ":" + minute);
                    act3.peakRequestForm.setStartTime(hour + ":" + minute);
                } else if (act3.selectedIndex == 1) {
                    act3.lunchStartTimeText.setText(hour + ":" + minute);
                    act3.peakRequestForm.setStartTime2(hour + ":" + minute);
                } else {
                    act3.dinnerStartTimeText.setText(hour + ":" + minute);
                    act3.peakRequestForm.setStartTime3(hour + ":" + minute);
                }
                break;
        }
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String errorMsg) {
        // Both branches do the same thing: hide the loading indicator and show the server's
        // message. errorCode and the throwable are not read.
        switch (kind) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(errorMsg);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(errorMsg);
                break;
        }
    }
}
