package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * The effect scope sheet: its description, the valid time cell, the status conditions with their match kind, and the confirm button.
 */
public final class ConstructEffectScopeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nsvEffectScope;

  @NonNull
  public final TextView tvEffectScopeDesc;

  @NonNull
  public final ThingCommonCell cellValidTimeIn;

  @NonNull
  public final LinearLayout sceneStatusCond;

  @NonNull
  public final TextView tvSceneSatisfyType;

  @NonNull
  public final ImageView ivStatusConditionAdd;

  @NonNull
  public final View statusCondViewDivider;

  @NonNull
  public final SwipeMenuRecyclerView rvDevStatusConditions;

  @NonNull
  public final TextView tvConfirm;

  private ConstructEffectScopeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView nsvEffectScope, @NonNull TextView tvEffectScopeDesc, @NonNull ThingCommonCell cellValidTimeIn, @NonNull LinearLayout sceneStatusCond, @NonNull TextView tvSceneSatisfyType, @NonNull ImageView ivStatusConditionAdd, @NonNull View statusCondViewDivider, @NonNull SwipeMenuRecyclerView rvDevStatusConditions, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.nsvEffectScope = nsvEffectScope;
    this.tvEffectScopeDesc = tvEffectScopeDesc;
    this.cellValidTimeIn = cellValidTimeIn;
    this.sceneStatusCond = sceneStatusCond;
    this.tvSceneSatisfyType = tvSceneSatisfyType;
    this.ivStatusConditionAdd = ivStatusConditionAdd;
    this.statusCondViewDivider = statusCondViewDivider;
    this.rvDevStatusConditions = rvDevStatusConditions;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructEffectScopeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructEffectScopeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.construct_effect_scope_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated construct_effect_scope_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static ConstructEffectScopeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nsv_effect_scope;
      NestedScrollView nsvEffectScope = ViewBindings.findChildViewById(rootView, id);
      if (nsvEffectScope == null) {
        break missingId;
      }

      id = R.id.tv_effect_scope_desc;
      TextView tvEffectScopeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectScopeDesc == null) {
        break missingId;
      }

      id = R.id.cell_valid_time_in;
      ThingCommonCell cellValidTimeIn = ViewBindings.findChildViewById(rootView, id);
      if (cellValidTimeIn == null) {
        break missingId;
      }

      id = R.id.scene_status_cond;
      LinearLayout sceneStatusCond = ViewBindings.findChildViewById(rootView, id);
      if (sceneStatusCond == null) {
        break missingId;
      }

      id = R.id.tv_scene_satisfy_type;
      TextView tvSceneSatisfyType = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSatisfyType == null) {
        break missingId;
      }

      id = R.id.iv_status_condition_add;
      ImageView ivStatusConditionAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusConditionAdd == null) {
        break missingId;
      }

      id = R.id.status_cond_view_divider;
      View statusCondViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusCondViewDivider == null) {
        break missingId;
      }

      id = R.id.rv_dev_status_conditions;
      SwipeMenuRecyclerView rvDevStatusConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvDevStatusConditions == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ConstructEffectScopeFragmentBinding((ConstraintLayout) rootView, nsvEffectScope, tvEffectScopeDesc, cellValidTimeIn, sceneStatusCond, tvSceneSatisfyType, ivStatusConditionAdd, statusCondViewDivider, rvDevStatusConditions, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
