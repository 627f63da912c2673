/*
 * Applies wheel picker selections and server failures for NewHouseChangeAirActivity, with one
 * listener per action code. Each selection branch saves the chosen indexes on the activity, looks
 * the item up in the matching list and writes its name to a view. The duration and wind speed
 * branches also store the item id in the shared requestForm, using the morning or afternoon setter
 * according to activity.selectedIndex, which the click listener sets before opening the picker.
 * The date branch writes a yyyy-MM-dd string to endDateView, which the submit click later copies
 * into the form.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picker selection and server failure callbacks of {@link NewHouseChangeAirActivity}, chosen by {@code action}.
 */
public final class NewHouseChangeAirListener implements OnSelectChangedListener, BaseViewModel.IServerFailureObserver {
    /**
     * Action 0 handles start time, 1 duration and 3 wind speed; 2 and any other value fall to the
     * date branch. On failure, every action hides loading and shows the message.
     */
    public final int action;
    public final NewHouseChangeAirActivity activity;

    @Override
    public final void onSelectChanged(int[] indexes) {
        switch (this.action) {
            case 0:
                // Indexes are positions in hourItems and minuteItems and are saved on the
                // activity; the text joins the two item names with a colon, e.g. names 08 and 30
                // give 08:30.
                activity.currentHour = indexes[0];
                activity.currentMinute = indexes[1];
                String hourText = activity.hourItems.get(activity.currentHour).getName();
                String minuteText = activity.minuteItems.get(activity.currentMinute).getName();
                // selectedIndex 0 means the morning slot, as set by click actions 3 to 5.
                if (activity.selectedIndex == 0) {
                    // Start time is only written to the view here; the submit click copies it into
                    // requestForm.
                    activity.morningStartTimeView.setText(hourText + ":" + minuteText);
                    return;
                }
                activity.afternoonStartTimeView.setText(hourText + ":" + minuteText);
                return;
            case 1:
                activity.currentTimeLengthIndex = indexes[0];
                String timeLengthText = activity.timeLengthItems.get(activity.currentTimeLengthIndex).getName();
                if (activity.selectedIndex == 0) {
                    activity.morningTimeLengthView.setText(timeLengthText);
                    // The view shows the item name, while the form receives the item's id.
                    activity.requestForm.setDuration(activity.timeLengthItems.get(activity.currentTimeLengthIndex).getId());
                    return;
                }
                activity.afternoonTimeLengthView.setText(timeLengthText);
                activity.requestForm.setDuration2(activity.timeLengthItems.get(activity.currentTimeLengthIndex).getId());
                return;
            case 3:
                activity.currentWindSpeedIndex = indexes[0];
                String windSpeedText = activity.windSpeedItems.get(activity.currentWindSpeedIndex).getName();
                if (activity.selectedIndex == 0) {
                    activity.windSpeedView.setText(windSpeedText);
                    activity.requestForm.setAirVolume(activity.windSpeedItems.get(activity.currentWindSpeedIndex).getId());
                    return;
                }
                activity.afternoonWindSpeedView.setText(windSpeedText);
                activity.requestForm.setAirVolume2(activity.windSpeedItems.get(activity.currentWindSpeedIndex).getId());
                return;
            default:
                activity.currentYear = indexes[0];
                activity.currentMonth = indexes[1];
                activity.currentDayIndex = indexes[2];
                // Date values come from item ids, not positions; the month id is taken as 1-based,
                // so month id 3 becomes Calendar month 2, which is March.
                int year = activity.yearItems.get(activity.currentYear).getId();
                int month = activity.monthItems.get(activity.currentMonth).getId();
                int day = activity.dayItems.get(activity.currentDayIndex).getId();
                Calendar endDate = Calendar.getInstance();
                // Hour and minute are zeroed, and only the date part is formatted, so the time
                // fields never show.
                endDate.set(year, month - 1, day, 0, 0);
                activity.endDateView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(endDate.getTime()));
                return;
        }
    }

    public NewHouseChangeAirListener(NewHouseChangeAirActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Both branches behave the same: they hide the loading view and toast the server message.
     */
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
