package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;

/**
 * One compare operator (less / equal / more).
 */
public final class WeatherValueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvValueStatus;

  private WeatherValueItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvValueStatus) {
    this.rootView = rootView;
    this.tvValueStatus = tvValueStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated weather_value_item layout; a missing one is named in the exception. */
  @NonNull
  public static WeatherValueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_value_status;
      TextView tvValueStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvValueStatus == null) {
        break missingId;
      }

      return new WeatherValueItemBinding((FrameLayout) rootView, tvValueStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
