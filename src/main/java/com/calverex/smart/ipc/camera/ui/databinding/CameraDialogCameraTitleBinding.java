/*
 * Binds the camera title dialog layout, whose only bound view is its LinearLayout root. inflate
 * delegates to bind, which does no id lookups. bind checks the view for null and casts it, so
 * lvDialogCameraPtzTitle and getRoot return the same object.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.ui.R;

public final class CameraDialogCameraTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, not a separately found child.
   */
  @NonNull
  public final LinearLayout lvDialogCameraPtzTitle;

  private CameraDialogCameraTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lvDialogCameraPtzTitle) {
    this.rootView = rootView;
    this.lvDialogCameraPtzTitle = lvDialogCameraPtzTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogCameraTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogCameraTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only and must be non-null when attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.camera_dialog_camera_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogCameraTitleBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". No child ids are required, so this is
    // the only NullPointerException that bind raises.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout lvDialogCameraPtzTitle = (LinearLayout) rootView;

    return new CameraDialogCameraTitleBinding((LinearLayout) rootView, lvDialogCameraPtzTitle);
  }
}
