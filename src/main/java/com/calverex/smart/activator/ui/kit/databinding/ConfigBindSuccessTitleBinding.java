/*
 * Wraps the config_bind_success_title layout, whose root is a single TextView, in a binding.
 * inflate builds the layout and optionally attaches it, and bind null-checks the root and casts
 * it, with no child lookups.
 */
package com.calverex.smart.activator.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.activator.ui.kit.R;

public final class ConfigBindSuccessTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSuccess;

  private ConfigBindSuccessTitleBinding(@NonNull TextView rootView, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigBindSuccessTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigBindSuccessTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so layout params come from parent while attaching stays under
    // attachToParent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.config_bind_success_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigBindSuccessTitleBinding bind(@NonNull View rootView) {
    // The explicit check rejects a null root at run time, since the NonNull annotation is not
    // enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSuccess is the root view itself, so getRoot and tvSuccess return the same object; a root
    // of any other type fails here with ClassCastException.
    TextView tvSuccess = (TextView) rootView;

    return new ConfigBindSuccessTitleBinding((TextView) rootView, tvSuccess);
  }
}
