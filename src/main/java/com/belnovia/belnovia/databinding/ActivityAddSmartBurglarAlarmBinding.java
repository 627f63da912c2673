/*
 * Keeps the views of one screen layout: the root LinearLayout, which getRoot returns, and the
 * rlScanBtn RelativeLayout. It looks up nothing itself, so the caller passes both views to the
 * constructor.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddSmartBurglarAlarmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlScanBtn;

  public ActivityAddSmartBurglarAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlScanBtn) {
    this.rootView = rootView;
    this.rlScanBtn = rlScanBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
