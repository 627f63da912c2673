package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;

/**
 * The actions part of a scene's detail: title, add button, update tip, the list and its empty text.
 */
public final class SceneDetailActionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final ImageView ivActionAdd;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final SwipeMenuRecyclerView rvSceneDetailAction;

  @NonNull
  public final TextView tvEmptyAction;

  private SceneDetailActionFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActionTitle, @NonNull ImageView ivActionAdd, @NonNull TextView tvUpdateTips, @NonNull View viewDivider, @NonNull SwipeMenuRecyclerView rvSceneDetailAction, @NonNull TextView tvEmptyAction) {
    this.rootView = rootView;
    this.tvActionTitle = tvActionTitle;
    this.ivActionAdd = ivActionAdd;
    this.tvUpdateTips = tvUpdateTips;
    this.viewDivider = viewDivider;
    this.rvSceneDetailAction = rvSceneDetailAction;
    this.tvEmptyAction = tvEmptyAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDetailActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDetailActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_detail_action_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_detail_action_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static SceneDetailActionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_action_title;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.iv_action_add;
      ImageView ivActionAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivActionAdd == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.rv_scene_detail_action;
      SwipeMenuRecyclerView rvSceneDetailAction = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneDetailAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_action;
      TextView tvEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      return new SceneDetailActionFragmentBinding((LinearLayout) rootView, tvActionTitle, ivActionAdd, tvUpdateTips, viewDivider, rvSceneDetailAction, tvEmptyAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
