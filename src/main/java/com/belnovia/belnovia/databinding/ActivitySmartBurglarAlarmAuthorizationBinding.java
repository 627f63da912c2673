/*
 * Keeps the views of an authorization layout: a root ConstraintLayout returned by getRoot, an
 * rlAuthorization RelativeLayout, a tvCancel TextView and a divider View. The constructor assigns
 * each view it receives and looks nothing up.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySmartBurglarAlarmAuthorizationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlAuthorization;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View divider;

  /**
   * The four parameter types differ, so swapping arguments of these declared types fails to
   * compile.
   */
  public ActivitySmartBurglarAlarmAuthorizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlAuthorization, @NonNull TextView tvCancel, @NonNull View divider) {
    this.rootView = rootView;
    this.rlAuthorization = rlAuthorization;
    this.tvCancel = tvCancel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
