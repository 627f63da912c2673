/*
 * Wraps the config_text_view_item layout, whose root is a single TextView exposed both through
 * getRoot and through tvTag. inflate creates the layout and optionally attaches it, and bind
 * null-checks the root and casts it.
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

public final class ConfigTextViewItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private ConfigTextViewItemBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigTextViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigTextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; attachToParent true then adds the
    // view and requires a non-null parent.
    View root = inflater.inflate(R.layout.config_text_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigTextViewItemBinding bind(@NonNull View rootView) {
    // Explicit run-time check, since the NonNull annotation alone does not stop a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTag and rootView are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView tvTag = (TextView) rootView;

    return new ConfigTextViewItemBinding((TextView) rootView, tvTag);
  }
}
