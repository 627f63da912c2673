/*
 * Binds the control_device_list_empty layout, which exposes no child views: inflate loads it and
 * bind only wraps the root RelativeLayout, so getRoot is the only view this binding offers.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;

public final class ControlDeviceListEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ControlDeviceListEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_device_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDeviceListEmptyBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and yield a binding whose getRoot
    // returns null; the explicit throw stops that at bind time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ControlDeviceListEmptyBinding((RelativeLayout) rootView);
  }
}
