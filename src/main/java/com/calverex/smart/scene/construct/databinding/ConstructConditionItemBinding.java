package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One condition kind on the create-smart guide.
 */
public final class ConstructConditionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellConditionItem;

  private ConstructConditionItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellConditionItem) {
    this.rootView = rootView;
    this.cellConditionItem = cellConditionItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.construct_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated construct_condition_item layout; a missing one is named in the exception. */
  @NonNull
  public static ConstructConditionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_condition_item;
      ThingCommonCell cellConditionItem = ViewBindings.findChildViewById(rootView, id);
      if (cellConditionItem == null) {
        break missingId;
      }

      return new ConstructConditionItemBinding((FrameLayout) rootView, cellConditionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
