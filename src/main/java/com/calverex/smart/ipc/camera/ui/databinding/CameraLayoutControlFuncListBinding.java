/*
 * Wraps the control function list layout, whose root is a RecyclerView with no bound children. The
 * only state is that root. The inflate overloads inflate detached, optionally add the view to the
 * parent, and then pass it to bind.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.ui.R;

public final class CameraLayoutControlFuncListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private CameraLayoutControlFuncListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLayoutControlFuncListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLayoutControlFuncListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. The manual addView then
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_layout_control_func_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLayoutControlFuncListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView makes this cast throw ClassCastException.
    return new CameraLayoutControlFuncListBinding((RecyclerView) rootView);
  }
}
