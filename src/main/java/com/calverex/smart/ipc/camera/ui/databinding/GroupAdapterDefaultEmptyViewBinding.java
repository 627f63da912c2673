/*
 * Wraps a layout whose root is a FrameLayout and binds no children, so the binding only gives
 * typed access to that root. Both inflate overloads build the view and hand it to bind, which
 * rejects null and casts it; bind can also be called on a view built elsewhere.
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

public final class GroupAdapterDefaultEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GroupAdapterDefaultEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAdapterDefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAdapterDefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout params; attaching, when asked for, is a
    // separate addView below.
    View root = inflater.inflate(R.layout.group_adapter_default_empty_view, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAdapterDefaultEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new GroupAdapterDefaultEmptyViewBinding((FrameLayout) rootView);
  }
}
