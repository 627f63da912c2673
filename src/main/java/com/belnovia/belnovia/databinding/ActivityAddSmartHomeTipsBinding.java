/*
 * Binds a layout whose only referenced view is its root LinearLayout; the constructor stores it
 * and getRoot returns that same instance.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddSmartHomeTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityAddSmartHomeTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
