package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.device.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One property of a struct data point, as a list cell.
 */
public final class StructPropertyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellStructProperty;

  private StructPropertyItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellStructProperty) {
    this.rootView = rootView;
    this.cellStructProperty = cellStructProperty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StructPropertyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructPropertyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.struct_property_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated struct_property_item layout; a missing one is named in the exception. */
  @NonNull
  public static StructPropertyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_struct_property;
      ThingCommonCell cellStructProperty = ViewBindings.findChildViewById(rootView, id);
      if (cellStructProperty == null) {
        break missingId;
      }

      return new StructPropertyItemBinding((LinearLayout) rootView, cellStructProperty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
