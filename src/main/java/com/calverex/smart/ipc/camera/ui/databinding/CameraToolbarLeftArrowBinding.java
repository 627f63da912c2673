/*
 * Wraps a layout whose root is a RelativeLayout and exposes no children, only that root. Every
 * path to an instance runs through bind: the one-argument inflate passes no parent, the
 * three-argument one may attach to a parent, and bind casts whatever view it is given.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.ui.R;

public final class CameraToolbarLeftArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CameraToolbarLeftArrowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraToolbarLeftArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraToolbarLeftArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching, so the view
    // returned is the new RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.camera_toolbar_left_arrow, parent, false);
    if (attachToParent) {
      // parent is marked nullable, yet with attachToParent true a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraToolbarLeftArrowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new CameraToolbarLeftArrowBinding((RelativeLayout) rootView);
  }
}
