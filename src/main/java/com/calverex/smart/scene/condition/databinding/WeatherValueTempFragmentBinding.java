package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;
import com.calverex.smart.uispecs.component.SeekBar;

/**
 * The temperature page: the compare operators, the value with its unit, the value bar and its range.
 */
public final class WeatherValueTempFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWeatherOperator;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  @NonNull
  public final SeekBar sbWeatherValue;

  @NonNull
  public final TextView tvRangeStart;

  @NonNull
  public final TextView tvRangeEnd;

  private WeatherValueTempFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWeatherOperator, @NonNull TextView tvValue, @NonNull TextView tvValueUnit, @NonNull SeekBar sbWeatherValue, @NonNull TextView tvRangeStart, @NonNull TextView tvRangeEnd) {
    this.rootView = rootView;
    this.rvWeatherOperator = rvWeatherOperator;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
    this.sbWeatherValue = sbWeatherValue;
    this.tvRangeStart = tvRangeStart;
    this.tvRangeEnd = tvRangeEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherValueTempFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherValueTempFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_value_temp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated weather_value_temp_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static WeatherValueTempFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_weather_operator;
      RecyclerView rvWeatherOperator = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherOperator == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      id = R.id.sb_weather_value;
      SeekBar sbWeatherValue = ViewBindings.findChildViewById(rootView, id);
      if (sbWeatherValue == null) {
        break missingId;
      }

      id = R.id.tv_range_start;
      TextView tvRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeStart == null) {
        break missingId;
      }

      id = R.id.tv_range_end;
      TextView tvRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeEnd == null) {
        break missingId;
      }

      return new WeatherValueTempFragmentBinding((LinearLayout) rootView, rvWeatherOperator, tvValue, tvValueUnit, sbWeatherValue, tvRangeStart, tvRangeEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
