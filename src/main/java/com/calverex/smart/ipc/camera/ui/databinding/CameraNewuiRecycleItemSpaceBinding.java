/*
 * Wraps the spacer item layout for a list, whose root is a plain View with no bound children. The
 * binding holds only that root. It is built by bind, directly or through the inflate overloads,
 * which inflate detached and attach only on request.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.ui.R;

public final class CameraNewuiRecycleItemSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CameraNewuiRecycleItemSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraNewuiRecycleItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraNewuiRecycleItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. The later addView runs only when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.camera_newui_recycle_item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraNewuiRecycleItemSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so bind accepts a view of any class as the root.
    return new CameraNewuiRecycleItemSpaceBinding(rootView);
  }
}
