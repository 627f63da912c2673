/*
 * Binds the merge success dialog layout, exposing only its FrameLayout root with no child fields.
 * Both inflate overloads end in bind, which checks for null and casts the view.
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

public final class CameraDialogMergeSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from bind after its null check and cast.
   */
  private CameraDialogMergeSuccessBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogMergeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogMergeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView is called on it only when attachToParent is true,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.camera_dialog_merge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogMergeSuccessBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". bind's only other failure is a
    // ClassCastException below when the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CameraDialogMergeSuccessBinding((FrameLayout) rootView);
  }
}
