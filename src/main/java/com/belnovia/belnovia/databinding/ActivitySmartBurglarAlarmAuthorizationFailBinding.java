/*
 * Holds the root LinearLayout of an authorization failure layout, which getRoot returns, and the
 * rlBindAgain RelativeLayout. Both come from the constructor, and the class does no view lookup.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySmartBurglarAlarmAuthorizationFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBindAgain;

  public ActivitySmartBurglarAlarmAuthorizationFailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBindAgain) {
    this.rootView = rootView;
    this.rlBindAgain = rlBindAgain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
