/*
 * Wraps the update-button item layout for a list, whose root is a single TextView with no bound
 * children. The binding holds only that root. It comes from bind, called directly or through the
 * inflate overloads, which inflate detached and attach only on request.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.ui.R;

public final class CameraNewuiRecycleItemBtnUpdateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CameraNewuiRecycleItemBtnUpdateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraNewuiRecycleItemBtnUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraNewuiRecycleItemBtnUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. Adding to the parent is done by hand below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.camera_newui_recycle_item_btn_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraNewuiRecycleItemBtnUpdateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new CameraNewuiRecycleItemBtnUpdateBinding((TextView) rootView);
  }
}
