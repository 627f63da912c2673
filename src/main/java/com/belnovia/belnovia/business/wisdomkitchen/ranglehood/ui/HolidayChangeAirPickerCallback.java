/*
 * Receives picker selections and request failures for the holiday air-change page. Kind 1 turns
 * the three date-column positions into a yyyy-MM-dd string in endDateText. Every other kind writes
 * an hour:minute string into the start or end time text, chosen by the activity's statusCode. Only
 * the text views change here; the click listener copies them into the request form at submit.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 假日换气页面回调
 */
public final class HolidayChangeAirPickerCallback implements OnSelectChangedListener,
        BaseViewModel.IServerFailureObserver {

    public final HolidayChangeAirActivity activity;
    public final int kind;

    public HolidayChangeAirPickerCallback(HolidayChangeAirActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSelectChanged(int[] index) {
        switch (kind) {
            case 1:
                HolidayChangeAirActivity act1 = activity;
                // The stored positions become the date dialog's default indexes when it is first
                // built, and each one must lie inside its list.
                act1.currentYear = index[0];
                act1.currentMonth = index[1];
                act1.currentDay = index[2];

                int thisYear = act1.yearList.get(act1.currentYear).getId();
                int thisMonth = act1.monthList.get(act1.currentMonth).getId();
                int thisDay = act1.dayList.get(act1.currentDay).getId();
                Calendar calendar = Calendar.getInstance(); // 获取日历实例
                // Calendar months start at zero, so the month id is reduced by one: a month id of
                // 12 becomes 11.
                calendar.set(thisYear, thisMonth - 1, thisDay, 0, 0);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                String date = format.format(calendar.getTime());
                act1.endDateText.setText(date);
                break;
            default:
                HolidayChangeAirActivity act2 = activity;
                act2.currentHour = index[0];
                act2.currentMinute = index[1];

                String hour = act2.hourList.get(act2.currentHour).getName();
                String minute = act2.minuteList.get(act2.currentMinute).getName();
                // statusCode 0, set by the start-time tap, fills the start text; any other value
                // fills the end text.
                if (act2.statusCode == 0) {
                    act2.startTimeText.setText(hour + ":" + minute);
                } else {
                    act2.endTimeText.setText(hour + ":" + minute);
                }
                break;
        }
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String errorMsg) {
        // Every kind hides the loading indicator and shows the server message.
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
