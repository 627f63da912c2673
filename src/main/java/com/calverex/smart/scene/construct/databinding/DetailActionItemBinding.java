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
 * One action row of the scene detail: a cell with the action's icon, title and arrow.
 */
public final class DetailActionItemBinding implements ViewBinding {
  @NonNull
  private final ThingCommonCell rootView;

  @NonNull
  public final ThingCommonCell cellDetailAction;

  private DetailActionItemBinding(@NonNull ThingCommonCell rootView, @NonNull ThingCommonCell cellDetailAction) {
    this.rootView = rootView;
    this.cellDetailAction = cellDetailAction;
  }

  @Override
  @NonNull
  public ThingCommonCell getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The row's root is the cell itself. */
  @NonNull
  public static DetailActionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ThingCommonCell cellDetailAction = (ThingCommonCell) rootView;
    return new DetailActionItemBinding(cellDetailAction, cellDetailAction);
  }
}
