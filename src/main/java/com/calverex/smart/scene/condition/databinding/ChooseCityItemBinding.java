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
 * One city row.
 */
public final class ChooseCityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellChooseCity;

  private ChooseCityItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellChooseCity) {
    this.rootView = rootView;
    this.cellChooseCity = cellChooseCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated choose_city_item layout; a missing one is named in the exception. */
  @NonNull
  public static ChooseCityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_choose_city;
      ThingCommonCell cellChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (cellChooseCity == null) {
        break missingId;
      }

      return new ChooseCityItemBinding((FrameLayout) rootView, cellChooseCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
