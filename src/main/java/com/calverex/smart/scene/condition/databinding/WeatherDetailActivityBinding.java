package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The weather condition screen: tool bar, city cell and the page holding the value part.
 */
public final class WeatherDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final ThingCommonCell cellLocateCity;

  private WeatherDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull ThingCommonCell cellLocateCity) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cellLocateCity = cellLocateCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated weather_detail_activity layout; a missing one is named in the exception. */
  @NonNull
  public static WeatherDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cell_locate_city;
      ThingCommonCell cellLocateCity = ViewBindings.findChildViewById(rootView, id);
      if (cellLocateCity == null) {
        break missingId;
      }

      return new WeatherDetailActivityBinding((LinearLayout) rootView, toolbar, cellLocateCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
