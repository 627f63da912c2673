package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The valid time screen: tool bar, the period choices (all day, day, night, custom), the city and the repeat cells.
 */
public final class SceneActivityEffectivePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final ThingCommonCell thingCellAllDay;

  @NonNull
  public final ThingCommonCell thingCellDay;

  @NonNull
  public final ThingCommonCell thingCellNight;

  @NonNull
  public final ThingCommonCell thingCellCustom;

  @NonNull
  public final ThingCommonCell thingCellLocation;

  @NonNull
  public final ThingCommonCell thingCellPeriodRepeat;

  private SceneActivityEffectivePeriodBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull ThingCommonCell thingCellAllDay, @NonNull ThingCommonCell thingCellDay, @NonNull ThingCommonCell thingCellNight, @NonNull ThingCommonCell thingCellCustom, @NonNull ThingCommonCell thingCellLocation, @NonNull ThingCommonCell thingCellPeriodRepeat) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.thingCellAllDay = thingCellAllDay;
    this.thingCellDay = thingCellDay;
    this.thingCellNight = thingCellNight;
    this.thingCellCustom = thingCellCustom;
    this.thingCellLocation = thingCellLocation;
    this.thingCellPeriodRepeat = thingCellPeriodRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneActivityEffectivePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneActivityEffectivePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_activity_effective_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_activity_effective_period layout; a missing one is named in the exception. */
  @NonNull
  public static SceneActivityEffectivePeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.thing_cell_all_day;
      ThingCommonCell thingCellAllDay = ViewBindings.findChildViewById(rootView, id);
      if (thingCellAllDay == null) {
        break missingId;
      }

      id = R.id.thing_cell_day;
      ThingCommonCell thingCellDay = ViewBindings.findChildViewById(rootView, id);
      if (thingCellDay == null) {
        break missingId;
      }

      id = R.id.thing_cell_night;
      ThingCommonCell thingCellNight = ViewBindings.findChildViewById(rootView, id);
      if (thingCellNight == null) {
        break missingId;
      }

      id = R.id.thing_cell_custom;
      ThingCommonCell thingCellCustom = ViewBindings.findChildViewById(rootView, id);
      if (thingCellCustom == null) {
        break missingId;
      }

      id = R.id.thing_cell_location;
      ThingCommonCell thingCellLocation = ViewBindings.findChildViewById(rootView, id);
      if (thingCellLocation == null) {
        break missingId;
      }

      id = R.id.thing_cell_period_repeat;
      ThingCommonCell thingCellPeriodRepeat = ViewBindings.findChildViewById(rootView, id);
      if (thingCellPeriodRepeat == null) {
        break missingId;
      }

      return new SceneActivityEffectivePeriodBinding((LinearLayout) rootView, toolbar, thingCellAllDay, thingCellDay, thingCellNight, thingCellCustom, thingCellLocation, thingCellPeriodRepeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
