/*
 * Keeps direct references to the views of a cash-out result layout: a root LinearLayoutCompat that
 * getRoot returns, two ConstraintLayout containers, five AppCompatTextViews for prices, times and
 * type, a divider View and a SuperButton. Every field is assigned once in the constructor from
 * views the caller found, so the class does no lookup of its own.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class ActivityCashOutResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SuperButton btnCashOut;

  @NonNull
  public final AppCompatTextView cashOutResultPrice;

  @NonNull
  public final ConstraintLayout clCashOutFailed;

  @NonNull
  public final ConstraintLayout clCashOutSuccess;

  /**
   * Typed as plain View, so any kind of view can be passed in this position.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvCashOutAccountTime;

  @NonNull
  public final AppCompatTextView tvCashOutPrice;

  @NonNull
  public final AppCompatTextView tvCashOutSubmitTime;

  @NonNull
  public final AppCompatTextView tvCashOutType;

  /**
   * Five parameters are AppCompatTextView and two are ConstraintLayout, so swapping two arguments
   * of the same type still compiles but binds each field to the wrong view.
   */
  public ActivityCashOutResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperButton btnCashOut, @NonNull AppCompatTextView cashOutResultPrice,
      @NonNull ConstraintLayout clCashOutFailed, @NonNull ConstraintLayout clCashOutSuccess,
      @NonNull View line, @NonNull AppCompatTextView tvCashOutAccountTime,
      @NonNull AppCompatTextView tvCashOutPrice, @NonNull AppCompatTextView tvCashOutSubmitTime,
      @NonNull AppCompatTextView tvCashOutType) {
    this.rootView = rootView;
    this.btnCashOut = btnCashOut;
    this.cashOutResultPrice = cashOutResultPrice;
    this.clCashOutFailed = clCashOutFailed;
    this.clCashOutSuccess = clCashOutSuccess;
    this.line = line;
    this.tvCashOutAccountTime = tvCashOutAccountTime;
    this.tvCashOutPrice = tvCashOutPrice;
    this.tvCashOutSubmitTime = tvCashOutSubmitTime;
    this.tvCashOutType = tvCashOutType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
