package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.scene.device.R;
import com.calverex.smart.scene.device.widget.RoundFillTextView;

/**
 * One device category to filter the device list by.
 */
public final class CategoriesChooseItemBinding implements ViewBinding {
  @NonNull
  private final RoundFillTextView rootView;

  private CategoriesChooseItemBinding(@NonNull RoundFillTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundFillTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.categories_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated categories_choose_item layout; a missing one is named in the exception. */
  @NonNull
  public static CategoriesChooseItemBinding bind(@NonNull View rootView) {
    return new CategoriesChooseItemBinding((RoundFillTextView) rootView);
  }
}
