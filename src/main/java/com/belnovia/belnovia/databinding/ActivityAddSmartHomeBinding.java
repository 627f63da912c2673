/*
 * Stores the root LinearLayout, returned by getRoot, and the scanBtn RelativeLayout of one screen
 * layout. The constructor only keeps the views it is given and performs no lookup.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddSmartHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout scanBtn;

  public ActivityAddSmartHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout scanBtn) {
    this.rootView = rootView;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
