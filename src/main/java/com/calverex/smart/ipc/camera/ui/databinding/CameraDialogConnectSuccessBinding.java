/*
 * Binds the connect success dialog layout, exposing only its FrameLayout root; none of its
 * children get fields. Both inflate overloads end in bind, which checks for null and casts the
 * view.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.ui.R;

public final class CameraDialogConnectSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from bind after its null check and cast.
   */
  private CameraDialogConnectSuccessBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView is called on it only when attachToParent is true,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.camera_dialog_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogConnectSuccessBinding bind(@NonNull View rootView) {
    // bind has two failure paths: a NullPointerException naming "rootView" for null input, and
    // ClassCastException below if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CameraDialogConnectSuccessBinding((FrameLayout) rootView);
  }
}
