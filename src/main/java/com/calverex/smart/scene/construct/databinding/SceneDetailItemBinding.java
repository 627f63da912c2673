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
 * One condition or action of the scene being edited: a cell with its icon, title, caption and arrow.
 */
public final class SceneDetailItemBinding implements ViewBinding {
  @NonNull
  private final ThingCommonCell rootView;

  @NonNull
  public final ThingCommonCell cellSceneDetail;

  private SceneDetailItemBinding(@NonNull ThingCommonCell rootView, @NonNull ThingCommonCell cellSceneDetail) {
    this.rootView = rootView;
    this.cellSceneDetail = cellSceneDetail;
  }

  @Override
  @NonNull
  public ThingCommonCell getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The row's root is the cell itself. */
  @NonNull
  public static SceneDetailItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ThingCommonCell cellSceneDetail = (ThingCommonCell) rootView;
    return new SceneDetailItemBinding(cellSceneDetail, cellSceneDetail);
  }
}
