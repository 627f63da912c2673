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
 * One extended condition kind on the create-smart guide.
 */
public final class ExtConstructConditionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellExtConditionItem;

  private ExtConstructConditionItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellExtConditionItem) {
    this.rootView = rootView;
    this.cellExtConditionItem = cellExtConditionItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtConstructConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtConstructConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ext_construct_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated ext_construct_condition_item layout; a missing one is named in the exception. */
  @NonNull
  public static ExtConstructConditionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_ext_condition_item;
      ThingCommonCell cellExtConditionItem = ViewBindings.findChildViewById(rootView, id);
      if (cellExtConditionItem == null) {
        break missingId;
      }

      return new ExtConstructConditionItemBinding((FrameLayout) rootView, cellExtConditionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
