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
 * The conditions part of a scene's detail: match tip, add button, update tip, the list and its empty text.
 */
public final class SceneDetailConditionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConditionTip;

  @NonNull
  public final ImageView ivConditionAdd;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final SwipeMenuRecyclerView rvSceneDetailCondition;

  @NonNull
  public final TextView tvEmptyCondition;

  private SceneDetailConditionFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConditionTip, @NonNull ImageView ivConditionAdd, @NonNull TextView tvUpdateTips, @NonNull View viewDivider, @NonNull SwipeMenuRecyclerView rvSceneDetailCondition, @NonNull TextView tvEmptyCondition) {
    this.rootView = rootView;
    this.tvConditionTip = tvConditionTip;
    this.ivConditionAdd = ivConditionAdd;
    this.tvUpdateTips = tvUpdateTips;
    this.viewDivider = viewDivider;
    this.rvSceneDetailCondition = rvSceneDetailCondition;
    this.tvEmptyCondition = tvEmptyCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDetailConditionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDetailConditionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_detail_condition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_detail_condition_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static SceneDetailConditionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_condition_tip;
      TextView tvConditionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTip == null) {
        break missingId;
      }

      id = R.id.iv_condition_add;
      ImageView ivConditionAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionAdd == null) {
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

      id = R.id.rv_scene_detail_condition;
      SwipeMenuRecyclerView rvSceneDetailCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneDetailCondition == null) {
        break missingId;
      }

      id = R.id.tv_empty_condition;
      TextView tvEmptyCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCondition == null) {
        break missingId;
      }

      return new SceneDetailConditionFragmentBinding((LinearLayout) rootView, tvConditionTip, ivConditionAdd, tvUpdateTips, viewDivider, rvSceneDetailCondition, tvEmptyCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
