/*
 * Keeps direct references to the views of a burglar alarm detail layout: a root RelativeLayout
 * returned by getRoot, text views for link status, battery, alarm number, state and a settings
 * entry, image views for status icons, a CircularImageView, and two RelativeLayouts named linked
 * and unlink. Every field is assigned once in the constructor from views the caller supplies, and
 * nothing is looked up here.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.CircularImageView;

public final class ActivitySmartBurglarAlarmInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView alarmLinkStatusStatus;

  @NonNull
  public final TextView alarmbatterystatus;

  @NonNull
  public final ImageView ch4AlarmStatus;

  @NonNull
  public final CircularImageView civBurglarAlarmImg;

  @NonNull
  public final ImageView coAlarmStatus;

  @NonNull
  public final ImageView ivAlarmbatterystatus;

  @NonNull
  public final ImageView ivOnlineImg;

  @NonNull
  public final RelativeLayout linked;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView tvBurglarAlarmNo;

  @NonNull
  public final TextView tvBurglarAlarmState;

  @NonNull
  public final TextView tvSetEntry;

  @NonNull
  public final RelativeLayout unlink;

  /**
   * There are five TextView, five ImageView and three RelativeLayout parameters, the root
   * included, so two swapped same-typed arguments still compile and bind each field to the other's
   * view.
   */
  public ActivitySmartBurglarAlarmInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alarmLinkStatusStatus, @NonNull TextView alarmbatterystatus,
      @NonNull ImageView ch4AlarmStatus, @NonNull CircularImageView civBurglarAlarmImg,
      @NonNull ImageView coAlarmStatus, @NonNull ImageView ivAlarmbatterystatus,
      @NonNull ImageView ivOnlineImg, @NonNull RelativeLayout linked,
      @NonNull ImageView statusIcon, @NonNull TextView tvBurglarAlarmNo,
      @NonNull TextView tvBurglarAlarmState, @NonNull TextView tvSetEntry,
      @NonNull RelativeLayout unlink) {
    this.rootView = rootView;
    this.alarmLinkStatusStatus = alarmLinkStatusStatus;
    this.alarmbatterystatus = alarmbatterystatus;
    this.ch4AlarmStatus = ch4AlarmStatus;
    this.civBurglarAlarmImg = civBurglarAlarmImg;
    this.coAlarmStatus = coAlarmStatus;
    this.ivAlarmbatterystatus = ivAlarmbatterystatus;
    this.ivOnlineImg = ivOnlineImg;
    this.linked = linked;
    this.statusIcon = statusIcon;
    this.tvBurglarAlarmNo = tvBurglarAlarmNo;
    this.tvBurglarAlarmState = tvBurglarAlarmState;
    this.tvSetEntry = tvSetEntry;
    this.unlink = unlink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
