package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The scene manage screen: toolbar, the sortable list or its empty text, and the bottom bar to delete or move scenes.
 */
public final class SceneSortActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final RecyclerView rvSortList;

  @NonNull
  public final TextView tvSceneEmpty;

  @NonNull
  public final ConstraintLayout csytBottomOperateArea;

  @NonNull
  public final TextView tvDeleteScene;

  @NonNull
  public final TextView tvModifyRoom;

  private SceneSortActivityBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull RecyclerView rvSortList, @NonNull TextView tvSceneEmpty, @NonNull ConstraintLayout csytBottomOperateArea, @NonNull TextView tvDeleteScene, @NonNull TextView tvModifyRoom) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvSortList = rvSortList;
    this.tvSceneEmpty = tvSceneEmpty;
    this.csytBottomOperateArea = csytBottomOperateArea;
    this.tvDeleteScene = tvDeleteScene;
    this.tvModifyRoom = tvModifyRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneSortActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneSortActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_sort_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_sort_activity layout; a missing one is named in the exception. */
  @NonNull
  public static SceneSortActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_sort_list;
      RecyclerView rvSortList = ViewBindings.findChildViewById(rootView, id);
      if (rvSortList == null) {
        break missingId;
      }

      id = R.id.tv_scene_empty;
      TextView tvSceneEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneEmpty == null) {
        break missingId;
      }

      id = R.id.csyt_bottom_operate_area;
      ConstraintLayout csytBottomOperateArea = ViewBindings.findChildViewById(rootView, id);
      if (csytBottomOperateArea == null) {
        break missingId;
      }

      id = R.id.tv_delete_scene;
      TextView tvDeleteScene = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteScene == null) {
        break missingId;
      }

      id = R.id.tv_modify_room;
      TextView tvModifyRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyRoom == null) {
        break missingId;
      }

      return new SceneSortActivityBinding((LinearLayout) rootView, toolbar, rvSortList, tvSceneEmpty, csytBottomOperateArea, tvDeleteScene, tvModifyRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
