/*
 * View binding for the activator_activity_input_wifi_new layout, whose root must be a FrameLayout
 * and which exposes no child views. inflate builds the view tree and passes it to bind, which
 * wraps it; getRoot returns that same view.
 */
package com.calverex.smart.activator.input.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.activator.input.wifi.R;

public final class ActivatorActivityInputWifiNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivatorActivityInputWifiNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorActivityInputWifiNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorActivityInputWifiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterward, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activator_activity_input_wifi_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorActivityInputWifiNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ActivatorActivityInputWifiNewBinding((FrameLayout) rootView);
  }
}
