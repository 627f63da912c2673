/*
 * Wraps the multi-camera pager item layout, whose root is a GridRecyclerView with no bound
 * children. bind keeps that root. The inflate overloads inflate detached, add the view to the
 * parent only on request, and then pass it to bind.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.camera.multi.camera.ui.GridRecyclerView;
import com.calverex.smart.ipc.camera.ui.R;

public final class CameraMultiPagerItemBinding implements ViewBinding {
  @NonNull
  private final GridRecyclerView rootView;

  private CameraMultiPagerItemBinding(@NonNull GridRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraMultiPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMultiPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params. A true attachToParent needs a
    // non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.camera_multi_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMultiPagerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GridRecyclerView.
    return new CameraMultiPagerItemBinding((GridRecyclerView) rootView);
  }
}
