/*
 * Turns taps on the cookie air-change screen into actions on CookieChangeAirActivity, choosing the
 * action by the type fixed when the listener is made. Type 0 checks peakRequestForm field by field
 * and submits it through the view model only when every field is filled. Type 3 sends a switch
 * request only while airChangeIsOpen is true, and type 4 builds the date picker once and then
 * reuses it. Every other type first writes selectedIndex (0, 1 or 2) and then opens a shared
 * start-time, duration or wind-speed picker.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;

public final class ChangeAirClickListener implements View.OnClickListener {
  public final int type;
  public final CookieChangeAirActivity activity;

  @Override
  public final void onClick(View view) {
    // Row mapping: types 5, 6 and 7 open start time, duration and wind speed with selectedIndex 0,
    // and types 8, 9 and 10 do the same with selectedIndex 1. For selectedIndex 2, start time is
    // the default branch, duration is type 1 and wind speed is type 2.
    switch(type) {
      case 0:
      {
        CookieChangeAirActivity activity = this.activity;
        // Checks stop at the first gap, so one tap shows at most one toast and sends nothing. Zero
        // counts as unset for duration and air volume: a filled end date and start time with
        // duration 0 shows only the duration toast.
        if (TextUtils.isEmpty(activity.peakRequestForm.getEndDate())) {
          activity.showToast("请选择结束日期");
          return;
        } else if (TextUtils.isEmpty(activity.peakRequestForm.getStartTime())) {
          activity.showToast("请选择早餐换气开始时间");
          return;
        } else if (activity.peakRequestForm.getDuration() == 0) {
          activity.showToast("请选择早餐换气时长");
          return;
        } else if (activity.peakRequestForm.getAirVolume() == 0) {
          activity.showToast("请选择早餐风速调节");
          return;
        } else {
          // Loading is shown before the request goes out, and CookieChangeAirCallback type 0 is
          // handed to setPeak as its callback.
          activity.showCommonLoading();
          activity.viewModel.setPeak(activity.peakRequestForm, new CookieChangeAirCallback(activity, 0));
          return;
        }
      }
      case 1:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 2;
        activity.showDurationPicker();
        return;
      }
      case 2:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 2;
        activity.showWindSpeedPicker();
        return;
      }
      case 3:
      {
        CookieChangeAirActivity activity = this.activity;
        // When the flag says air change is already off, only a toast is shown and no request is
        // sent. Otherwise the switch call carries callback type 5.
        if (!activity.airChangeIsOpen) {
          activity.showToast("已关闭");
          return;
        } else {
          activity.showCommonLoading();
          activity.viewModel.switchAirChange(activity.deviceId, new CookieChangeAirCallback(activity, 5));
          return;
        }
      }
      case 4:
      {
        CookieChangeAirActivity activity = this.activity;
        // The dialog is built only on the first tap, taking its default indexes from currentYear,
        // currentMonth and currentDayIndex at that moment. Later taps reuse the same dialog
        // without refreshing those defaults, and selections go to CookieChangeAirCallback type 4.
        if (activity.datePicker == null) {
          LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
          builder.config.cyclic = false;
          builder.addDataList(activity.yearItems);
          builder.addDataList(activity.monthItems);
          builder.addDataList(activity.dayItems);
          int[] selects = {activity.currentYear, activity.currentMonth, activity.currentDayIndex};
          PickerConfig pickerConfig = builder.config;
          pickerConfig.defaultIndexes = selects;
          pickerConfig.onSelectChangedListener = new CookieChangeAirCallback(activity, 4);
          activity.datePicker = builder.build();
        }
        activity.datePicker.show(activity.getSupportFragmentManager(), "");
        return;
      }
      case 5:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 0;
        activity.showStartTimePicker();
        return;
      }
      case 6:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 0;
        activity.showDurationPicker();
        return;
      }
      case 7:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 0;
        activity.showWindSpeedPicker();
        return;
      }
      case 8:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 1;
        activity.showStartTimePicker();
        return;
      }
      case 9:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 1;
        activity.showDurationPicker();
        return;
      }
      case 10:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 1;
        activity.showWindSpeedPicker();
        return;
      }
      // Any type not matched above, including out-of-range values, ends up here.
      default:
      {
        CookieChangeAirActivity activity = this.activity;
        activity.selectedIndex = 2;
        activity.showStartTimePicker();
        return;
      }
    }
  }

  /**
   * The type cannot change after construction, so one listener instance always performs the same
   * action.
   */
  public ChangeAirClickListener(CookieChangeAirActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }
}
