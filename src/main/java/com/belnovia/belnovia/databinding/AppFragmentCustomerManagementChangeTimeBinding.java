package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds four radio buttons and their RadioGroup under a LinearLayout root.
 */
public final class AppFragmentCustomerManagementChangeTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final RadioButton more;

  @NonNull
  public final RadioButton today;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioButton week;

  /**
   * Parameters run in id order: all, more, rg, today, week. All four buttons
   * share one type, so passing them in a different order still compiles and silently swaps the
   * fields.
   */
  public AppFragmentCustomerManagementChangeTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton all, @NonNull RadioButton more,
      @NonNull RadioGroup rg, @NonNull RadioButton today,
      @NonNull RadioButton week) {
    this.rootView = rootView;
    this.all = all;
    this.more = more;
    this.today = today;
    this.rg = rg;
    this.week = week;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
