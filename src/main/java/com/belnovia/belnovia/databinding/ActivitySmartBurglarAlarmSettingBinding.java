/*
 * Holds the views of a burglar alarm settings layout: a root LinearLayout returned by getRoot, an
 * llEquitiesName LinearLayout, and two TextViews, nameTs and unbind. The constructor only assigns
 * the views passed in.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySmartBurglarAlarmSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Shares the LinearLayout type with rootView, so the first two constructor arguments can also be
   * swapped without a type error.
   */
  @NonNull
  public final LinearLayout llEquitiesName;

  @NonNull
  public final TextView nameTs;

  @NonNull
  public final TextView unbind;

  /**
   * nameTs and unbind share a type, so their argument order decides which is which.
   */
  public ActivitySmartBurglarAlarmSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEquitiesName, @NonNull TextView nameTs,
      @NonNull TextView unbind) {
    this.rootView = rootView;
    this.llEquitiesName = llEquitiesName;
    this.nameTs = nameTs;
    this.unbind = unbind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
