package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;

/**
 * The recommended templates sheet at the bottom of the guide: drag handle, hint and the template list.
 */
public final class ConstructRecommendTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendTemplate;

  @NonNull
  public final ImageView ivDragIcon;

  @NonNull
  public final TextView tvDragHint;

  @NonNull
  public final RecyclerView rvRecommendList;

  private ConstructRecommendTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRecommendTemplate, @NonNull ImageView ivDragIcon, @NonNull TextView tvDragHint, @NonNull RecyclerView rvRecommendList) {
    this.rootView = rootView;
    this.clRecommendTemplate = clRecommendTemplate;
    this.ivDragIcon = ivDragIcon;
    this.tvDragHint = tvDragHint;
    this.rvRecommendList = rvRecommendList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructRecommendTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructRecommendTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.construct_recommend_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated construct_recommend_template layout; a missing one is named in the exception. */
  @NonNull
  public static ConstructRecommendTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clRecommendTemplate = (ConstraintLayout) rootView;

      id = R.id.iv_drag_icon;
      ImageView ivDragIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDragIcon == null) {
        break missingId;
      }

      id = R.id.tv_drag_hint;
      TextView tvDragHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDragHint == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      return new ConstructRecommendTemplateBinding((ConstraintLayout) rootView, clRecommendTemplate, ivDragIcon, tvDragHint, rvRecommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
