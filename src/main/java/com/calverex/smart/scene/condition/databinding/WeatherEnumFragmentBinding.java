package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;

/**
 * A weather condition's choices.
 */
public final class WeatherEnumFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWeatherEnum;

  private WeatherEnumFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWeatherEnum) {
    this.rootView = rootView;
    this.rvWeatherEnum = rvWeatherEnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherEnumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherEnumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_enum_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated weather_enum_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static WeatherEnumFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_weather_enum;
      RecyclerView rvWeatherEnum = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherEnum == null) {
        break missingId;
      }

      return new WeatherEnumFragmentBinding((LinearLayout) rootView, rvWeatherEnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
