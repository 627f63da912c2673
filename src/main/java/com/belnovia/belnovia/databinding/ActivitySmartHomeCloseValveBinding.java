package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * View binding for closing the gas valve from the smart home: alarm and valve link, battery and alarm states, refresh.
 */
public final class ActivitySmartHomeCloseValveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView alarmLinkStatus;

  @NonNull
  public final TextView alarmBatteryStatus;

  @NonNull
  public final ImageView ch4AlarmStatus;

  @NonNull
  public final ImageView coAlarmStatus;

  @NonNull
  public final ImageView alarmBatteryTip;

  @NonNull
  public final ImageView valveBatteryTip;

  @NonNull
  public final RelativeLayout linkedLayout;

  @NonNull
  public final LinearLayout abnormalTipLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final SuperButton refreshButton;

  @NonNull
  public final RelativeLayout unlinkLayout;

  @NonNull
  public final TextView valveBatteryStatus;

  @NonNull
  public final TextView valveStatus;

  public ActivitySmartHomeCloseValveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alarmLinkStatus,
      @NonNull TextView alarmBatteryStatus,
      @NonNull ImageView ch4AlarmStatus,
      @NonNull ImageView coAlarmStatus,
      @NonNull ImageView alarmBatteryTip,
      @NonNull ImageView valveBatteryTip,
      @NonNull RelativeLayout linkedLayout,
      @NonNull LinearLayout abnormalTipLayout,
      @NonNull TextView statusText,
      @NonNull ImageView statusIcon,
      @NonNull SuperButton refreshButton,
      @NonNull RelativeLayout unlinkLayout,
      @NonNull TextView valveBatteryStatus,
      @NonNull TextView valveStatus) {
    this.rootView = rootView;
    this.alarmLinkStatus = alarmLinkStatus;
    this.alarmBatteryStatus = alarmBatteryStatus;
    this.ch4AlarmStatus = ch4AlarmStatus;
    this.coAlarmStatus = coAlarmStatus;
    this.alarmBatteryTip = alarmBatteryTip;
    this.valveBatteryTip = valveBatteryTip;
    this.linkedLayout = linkedLayout;
    this.abnormalTipLayout = abnormalTipLayout;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
    this.refreshButton = refreshButton;
    this.unlinkLayout = unlinkLayout;
    this.valveBatteryStatus = valveBatteryStatus;
    this.valveStatus = valveStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
