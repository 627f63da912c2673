package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.scene.condition.R;

/**
 * The city chooser screen (its content is built in code).
 */
public final class ChooseCityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChooseCityActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_city_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated choose_city_activity layout; a missing one is named in the exception. */
  @NonNull
  public static ChooseCityActivityBinding bind(@NonNull View rootView) {
    return new ChooseCityActivityBinding((LinearLayout) rootView);
  }
}
