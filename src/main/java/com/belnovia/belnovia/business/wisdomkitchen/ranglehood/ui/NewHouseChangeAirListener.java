package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picker selection and server failure callbacks of {@link NewHouseChangeAirActivity}, chosen by {@code action}.
 */
public final class NewHouseChangeAirListener implements OnSelectChangedListener, BaseViewModel.IServerFailureObserver {
    public final int action;
    public final NewHouseChangeAirActivity activity;

    @Override
    public final void onSelectChanged(int[] iArr) {
        // Action 0 handles the start time, 1 the duration and 3 the wind speed; 2, 4 and any other
        // value fall to the end date branch. Each stores the chosen indexes on the activity.
        switch (this.action) {
            case 0:
                NewHouseChangeAirActivity newHouseChangeAirActivity = this.activity;
                int i = NewHouseChangeAirActivity.DEFAULT_INDEX;
                newHouseChangeAirActivity.currentHour = iArr[0];
                newHouseChangeAirActivity.currentMinute = iArr[1];
                // The indexes must be in range of hourItems and minuteItems; the time is their
                // display values joined with a colon.
                String value = newHouseChangeAirActivity.hourItems.get(newHouseChangeAirActivity.currentHour).getName();
                String value2 = newHouseChangeAirActivity.minuteItems.get(newHouseChangeAirActivity.currentMinute).getName();
                // selectedIndex 0 means the morning slot, as set by click actions 3 to 5.
                if (newHouseChangeAirActivity.selectedIndex == 0) {
                    newHouseChangeAirActivity.morningStartTimeView.setText(value + ":" + value2);
                    return;
                }
                newHouseChangeAirActivity.afternoonStartTimeView.setText(value + ":" + value2);
                return;
            case 1:
                NewHouseChangeAirActivity newHouseChangeAirActivity2 = this.activity;
                int i2 = NewHouseChangeAirActivity.DEFAULT_INDEX;
                newHouseChangeAirActivity2.currentTimeLengthIndex = iArr[0];
                // The view shows the item's display value, while requestForm gets the item's id,
                // not the text.
                String value3 = newHouseChangeAirActivity2.timeLengthItems.get(newHouseChangeAirActivity2.currentTimeLengthIndex).getName();
                if (newHouseChangeAirActivity2.selectedIndex == 0) {
                    newHouseChangeAirActivity2.morningTimeLengthView.setText(value3);
                    newHouseChangeAirActivity2.requestForm.setDuration(newHouseChangeAirActivity2.timeLengthItems.get(newHouseChangeAirActivity2.currentTimeLengthIndex).getId());
                    return;
                }
                newHouseChangeAirActivity2.afternoonTimeLengthView.setText(value3);
                newHouseChangeAirActivity2.requestForm.setDuration2(newHouseChangeAirActivity2.timeLengthItems.get(newHouseChangeAirActivity2.currentTimeLengthIndex).getId());
                return;
            case 3:
                NewHouseChangeAirActivity newHouseChangeAirActivity4 = this.activity;
                int i3 = NewHouseChangeAirActivity.DEFAULT_INDEX;
                newHouseChangeAirActivity4.currentWindSpeedIndex = iArr[0];
                String value4 = newHouseChangeAirActivity4.windSpeedItems.get(newHouseChangeAirActivity4.currentWindSpeedIndex).getName();
                if (newHouseChangeAirActivity4.selectedIndex == 0) {
                    newHouseChangeAirActivity4.windSpeedView.setText(value4);
                    newHouseChangeAirActivity4.requestForm.setAirVolume(newHouseChangeAirActivity4.windSpeedItems.get(newHouseChangeAirActivity4.currentWindSpeedIndex).getId());
                    return;
                }
                newHouseChangeAirActivity4.afternoonWindSpeedView.setText(value4);
                newHouseChangeAirActivity4.requestForm.setAirVolume2(newHouseChangeAirActivity4.windSpeedItems.get(newHouseChangeAirActivity4.currentWindSpeedIndex).getId());
                return;
            default:
                NewHouseChangeAirActivity newHouseChangeAirActivity3 = this.activity;
                int i4 = NewHouseChangeAirActivity.DEFAULT_INDEX;
                newHouseChangeAirActivity3.currentYear = iArr[0];
                newHouseChangeAirActivity3.currentMonth = iArr[1];
                newHouseChangeAirActivity3.currentDayIndex = iArr[2];
                // The ids of the chosen items, not their display values, are used as the year,
                // month and day numbers.
                int id = newHouseChangeAirActivity3.yearItems.get(newHouseChangeAirActivity3.currentYear).getId();
                int id2 = newHouseChangeAirActivity3.monthItems.get(newHouseChangeAirActivity3.currentMonth).getId();
                int id3 = newHouseChangeAirActivity3.dayItems.get(newHouseChangeAirActivity3.currentDayIndex).getId();
                Calendar instance = Calendar.getInstance();
                // Calendar months are zero-based, so a month id of 3 is set as 2 and prints as 03.
                // Calendar is lenient by default, so a day past the end of its month rolls into
                // the next month instead of failing.
                instance.set(id, id2 - 1, id3, 0, 0);
                // Only endDateView is written here; submit later copies this text into
                // requestForm.
                newHouseChangeAirActivity3.endDateView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(instance.getTime()));
                return;
        }
    }

    public NewHouseChangeAirListener(NewHouseChangeAirActivity newHouseChangeAirActivity, int i) {
        this.action = i;
        this.activity = newHouseChangeAirActivity;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        // Action 2 follows a failed close and other actions a failed submit; both hide the loading
        // indicator and toast the server message.
        switch (this.action) {
            case 2:
                BaseActivity baseActivity = this.activity;
                int i2 = NewHouseChangeAirActivity.DEFAULT_INDEX;
                baseActivity.hideCommonLoading();
                baseActivity.showToast(str);
                return;
            default:
                BaseActivity baseActivity2 = this.activity;
                int i3 = NewHouseChangeAirActivity.DEFAULT_INDEX;
                baseActivity2.hideCommonLoading();
                baseActivity2.showToast(str);
                return;
        }
    }
}
