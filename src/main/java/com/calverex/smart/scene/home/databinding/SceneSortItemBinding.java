package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One scene in the sort list, as a list cell.
 */
public final class SceneSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellSortScene;

  private SceneSortItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellSortScene) {
    this.rootView = rootView;
    this.cellSortScene = cellSortScene;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_sort_item layout; a missing one is named in the exception. */
  @NonNull
  public static SceneSortItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_sort_scene;
      ThingCommonCell cellSortScene = ViewBindings.findChildViewById(rootView, id);
      if (cellSortScene == null) {
        break missingId;
      }

      return new SceneSortItemBinding((LinearLayout) rootView, cellSortScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
