package com.belnovia.belnovia.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;

/**
 * View binding for the health clock-in card of the task centre: three projects, each with its
 * title, subtitle, finish mark and clock-in button; the root (ll_clock_in_list) is also a field.
 */
public final class AppItemClockInProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutShape rootView;

  @NonNull
  public final ImageView ivClockInFinish;

  @NonNull
  public final ImageView ivClockInFinish2;

  @NonNull
  public final ImageView ivClockInFinish3;

  @NonNull
  public final LinearLayoutShape llClockInList;

  @NonNull
  public final LinearLayoutCompat llToClockIn1;

  @NonNull
  public final LinearLayoutCompat llToClockIn2;

  @NonNull
  public final LinearLayoutCompat llToClockIn3;

  @NonNull
  public final TextView tvClockInNum;

  @NonNull
  public final AppCompatTextView tvClockSubTitle;

  @NonNull
  public final AppCompatTextView tvClockSubTitle2;

  @NonNull
  public final AppCompatTextView tvClockSubTitle3;

  @NonNull
  public final TextView tvProjectTitle;

  @NonNull
  public final TextView tvProjectTitle2;

  @NonNull
  public final TextView tvProjectTitle3;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskTitle2;

  @NonNull
  public final TextView tvTaskTitle3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToClockIn;

  @NonNull
  public final TextView tvToClockIn2;

  @NonNull
  public final TextView tvToClockIn3;

  public AppItemClockInProgressBinding(@NonNull LinearLayoutShape rootView,
      @NonNull ImageView ivClockInFinish,
      @NonNull ImageView ivClockInFinish2,
      @NonNull ImageView ivClockInFinish3,
      @NonNull LinearLayoutShape llClockInList,
      @NonNull LinearLayoutCompat llToClockIn1,
      @NonNull LinearLayoutCompat llToClockIn2,
      @NonNull LinearLayoutCompat llToClockIn3,
      @NonNull TextView tvClockInNum,
      @NonNull AppCompatTextView tvClockSubTitle,
      @NonNull AppCompatTextView tvClockSubTitle2,
      @NonNull AppCompatTextView tvClockSubTitle3,
      @NonNull TextView tvProjectTitle,
      @NonNull TextView tvProjectTitle2,
      @NonNull TextView tvProjectTitle3,
      @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTaskTitle2,
      @NonNull TextView tvTaskTitle3,
      @NonNull TextView tvTitle,
      @NonNull TextView tvToClockIn,
      @NonNull TextView tvToClockIn2,
      @NonNull TextView tvToClockIn3) {
    this.rootView = rootView;
    this.ivClockInFinish = ivClockInFinish;
    this.ivClockInFinish2 = ivClockInFinish2;
    this.ivClockInFinish3 = ivClockInFinish3;
    this.llClockInList = llClockInList;
    this.llToClockIn1 = llToClockIn1;
    this.llToClockIn2 = llToClockIn2;
    this.llToClockIn3 = llToClockIn3;
    this.tvClockInNum = tvClockInNum;
    this.tvClockSubTitle = tvClockSubTitle;
    this.tvClockSubTitle2 = tvClockSubTitle2;
    this.tvClockSubTitle3 = tvClockSubTitle3;
    this.tvProjectTitle = tvProjectTitle;
    this.tvProjectTitle2 = tvProjectTitle2;
    this.tvProjectTitle3 = tvProjectTitle3;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskTitle2 = tvTaskTitle2;
    this.tvTaskTitle3 = tvTaskTitle3;
    this.tvTitle = tvTitle;
    this.tvToClockIn = tvToClockIn;
    this.tvToClockIn2 = tvToClockIn2;
    this.tvToClockIn3 = tvToClockIn3;
  }

  @Override
  @NonNull
  public LinearLayoutShape getRoot() {
    return rootView;
  }
}
