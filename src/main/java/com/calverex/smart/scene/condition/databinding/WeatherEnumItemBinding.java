package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One weather choice row.
 */
public final class WeatherEnumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellWeatherEnum;

  private WeatherEnumItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellWeatherEnum) {
    this.rootView = rootView;
    this.cellWeatherEnum = cellWeatherEnum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherEnumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherEnumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_enum_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated weather_enum_item layout; a missing one is named in the exception. */
  @NonNull
  public static WeatherEnumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_weather_enum;
      ThingCommonCell cellWeatherEnum = ViewBindings.findChildViewById(rootView, id);
      if (cellWeatherEnum == null) {
        break missingId;
      }

      return new WeatherEnumItemBinding((FrameLayout) rootView, cellWeatherEnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
