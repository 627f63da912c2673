package com.calverex.smart.scene.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.recommend.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A recommended scene's detail: app bar, its conditions and actions, the add button, and the load-failed layer.
 */
public final class RecommendDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar actionBarLayout;

  @NonNull
  public final NestedScrollView nslRecommendContent;

  @NonNull
  public final RecyclerView rvCondition;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final Button btnAddRecommend;

  @NonNull
  public final LinearLayout llLoadFailedLayer;

  @NonNull
  public final ImageView ivFailBack;

  @NonNull
  public final TextView tvReloadBtn;

  private RecommendDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar, @NonNull Toolbar actionBarLayout, @NonNull NestedScrollView nslRecommendContent, @NonNull RecyclerView rvCondition, @NonNull RecyclerView rvAction, @NonNull Button btnAddRecommend, @NonNull LinearLayout llLoadFailedLayer, @NonNull ImageView ivFailBack, @NonNull TextView tvReloadBtn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.actionBarLayout = actionBarLayout;
    this.nslRecommendContent = nslRecommendContent;
    this.rvCondition = rvCondition;
    this.rvAction = rvAction;
    this.btnAddRecommend = btnAddRecommend;
    this.llLoadFailedLayer = llLoadFailedLayer;
    this.ivFailBack = ivFailBack;
    this.tvReloadBtn = tvReloadBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated recommend_detail_activity layout; a missing one is named in the exception. */
  @NonNull
  public static RecommendDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.action_bar_layout;
      Toolbar actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.nsl_recommend_content;
      NestedScrollView nslRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (nslRecommendContent == null) {
        break missingId;
      }

      id = R.id.rv_condition;
      RecyclerView rvCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvCondition == null) {
        break missingId;
      }

      id = R.id.rv_action;
      RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.btn_add_recommend;
      Button btnAddRecommend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRecommend == null) {
        break missingId;
      }

      id = R.id.ll_load_failed_layer;
      LinearLayout llLoadFailedLayer = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFailedLayer == null) {
        break missingId;
      }

      id = R.id.iv_fail_back;
      ImageView ivFailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFailBack == null) {
        break missingId;
      }

      id = R.id.tv_reload_btn;
      TextView tvReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadBtn == null) {
        break missingId;
      }

      return new RecommendDetailActivityBinding((FrameLayout) rootView, appbar, actionBarLayout, nslRecommendContent, rvCondition, rvAction, btnAddRecommend, llLoadFailedLayer, ivFailBack, tvReloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
