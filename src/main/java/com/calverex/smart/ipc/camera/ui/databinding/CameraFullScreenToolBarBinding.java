/*
 * Binds the full-screen tool bar layout, whose root is a CameraFullToolBar. getRoot returns that
 * type, so callers reach the tool bar without casting. Both inflate overloads end in bind, which
 * checks for null and casts the view.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.ipc.camera.ui.R;

public final class CameraFullScreenToolBarBinding implements ViewBinding {
  @NonNull
  private final CameraFullToolBar rootView;

  /**
   * Private, so instances come only from bind after its null check and cast.
   */
  private CameraFullScreenToolBarBinding(@NonNull CameraFullToolBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CameraFullToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFullScreenToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFullScreenToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView is called on it only when attachToParent is true,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.camera_full_screen_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFullScreenToolBarBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A view of another class throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CameraFullScreenToolBarBinding((CameraFullToolBar) rootView);
  }
}
