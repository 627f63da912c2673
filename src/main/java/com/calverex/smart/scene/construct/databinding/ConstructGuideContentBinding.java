package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The create-smart guide: tool bar, the two-step progress (condition, action) and the step pages.
 */
public final class ConstructGuideContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final ImageView ivProgressIconLeft;

  @NonNull
  public final TextView tvSetCondition;

  @NonNull
  public final ImageView ivProgressIconRight;

  @NonNull
  public final TextView tvSetAction;

  @NonNull
  public final ViewPager2 vpConstructGuide;

  private ConstructGuideContentBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull ImageView ivProgressIconLeft, @NonNull TextView tvSetCondition, @NonNull ImageView ivProgressIconRight, @NonNull TextView tvSetAction, @NonNull ViewPager2 vpConstructGuide) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivProgressIconLeft = ivProgressIconLeft;
    this.tvSetCondition = tvSetCondition;
    this.ivProgressIconRight = ivProgressIconRight;
    this.tvSetAction = tvSetAction;
    this.vpConstructGuide = vpConstructGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.construct_guide_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated construct_guide_content layout; a missing one is named in the exception. */
  @NonNull
  public static ConstructGuideContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_progress_icon_left;
      ImageView ivProgressIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIconLeft == null) {
        break missingId;
      }

      id = R.id.tv_set_condition;
      TextView tvSetCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCondition == null) {
        break missingId;
      }

      id = R.id.iv_progress_icon_right;
      ImageView ivProgressIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIconRight == null) {
        break missingId;
      }

      id = R.id.tv_set_action;
      TextView tvSetAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAction == null) {
        break missingId;
      }

      id = R.id.vp_construct_guide;
      ViewPager2 vpConstructGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpConstructGuide == null) {
        break missingId;
      }

      return new ConstructGuideContentBinding((LinearLayout) rootView, toolbar, ivProgressIconLeft, tvSetCondition, ivProgressIconRight, tvSetAction, vpConstructGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
