package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One condition row of the scene detail: a cell with the condition's icon, title and arrow.
 */
public final class DetailConditionItemBinding implements ViewBinding {
  @NonNull
  private final ThingCommonCell rootView;

  @NonNull
  public final ThingCommonCell cellDetailCondition;

  private DetailConditionItemBinding(@NonNull ThingCommonCell rootView, @NonNull ThingCommonCell cellDetailCondition) {
    this.rootView = rootView;
    this.cellDetailCondition = cellDetailCondition;
  }

  @Override
  @NonNull
  public ThingCommonCell getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The row's root is the cell itself. */
  @NonNull
  public static DetailConditionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ThingCommonCell cellDetailCondition = (ThingCommonCell) rootView;
    return new DetailConditionItemBinding(cellDetailCondition, cellDetailCondition);
  }
}
