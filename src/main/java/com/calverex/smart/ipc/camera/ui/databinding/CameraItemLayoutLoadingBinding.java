/*
 * Wraps the loading layout, whose root is a single ProgressBar. bind exposes that bar both as the
 * root and as the progressBar field. Both inflate overloads inflate the layout detached and then
 * delegate to bind.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.ui.R;

public final class CameraItemLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * The same object as rootView. The layout's root is the progress bar itself, so bind does no
   * child lookup.
   */
  @NonNull
  public final ProgressBar progressBar;

  private CameraItemLayoutLoadingBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraItemLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only if attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.camera_item_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemLayoutLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a ProgressBar.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new CameraItemLayoutLoadingBinding((ProgressBar) rootView, progressBar);
  }
}
