/*
 * Wraps the config_failure_icon_layout layout and exposes only its LinearLayout root, with no
 * child fields. inflate builds the layout and optionally attaches it, and bind checks the root for
 * null and casts it; with no child lookups, bind cannot fail for a missing view.
 */
package com.calverex.smart.activator.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.activator.ui.kit.R;

public final class ConfigFailureIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ConfigFailureIconLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigFailureIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigFailureIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so only layout params come from parent; attachToParent true then adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.config_failure_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigFailureIconLayoutBinding bind(@NonNull View rootView) {
    // Explicit run-time rejection of a null root, since the NonNull annotation is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a root that is not a LinearLayout throws
    // ClassCastException.
    return new ConfigFailureIconLayoutBinding((LinearLayout) rootView);
  }
}
