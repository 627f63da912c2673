package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;
import com.calverex.smart.uibizcomponents.scenesnav.wrapper.SceneNavWrapper;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The scene page's tool bar: the user's picture or the home-name bar, and the log and add buttons.
 */
public final class SceneHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView draweeViewHead;

  @NonNull
  public final SceneNavWrapper navHomeName;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final FrameLayout badgeContainerSceneLog;

  @NonNull
  public final ImageView ivMenuSceneLog;

  @NonNull
  public final ImageView ivMenuAddSmart;

  private SceneHomeToolbarBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView draweeViewHead, @NonNull SceneNavWrapper navHomeName, @NonNull LinearLayout menuContainer, @NonNull FrameLayout badgeContainerSceneLog, @NonNull ImageView ivMenuSceneLog, @NonNull ImageView ivMenuAddSmart) {
    this.rootView = rootView;
    this.draweeViewHead = draweeViewHead;
    this.navHomeName = navHomeName;
    this.menuContainer = menuContainer;
    this.badgeContainerSceneLog = badgeContainerSceneLog;
    this.ivMenuSceneLog = ivMenuSceneLog;
    this.ivMenuAddSmart = ivMenuAddSmart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_home_toolbar layout; a missing one is named in the exception. */
  @NonNull
  public static SceneHomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawee_view_head;
      SimpleDraweeView draweeViewHead = ViewBindings.findChildViewById(rootView, id);
      if (draweeViewHead == null) {
        break missingId;
      }

      id = R.id.nav_home_name;
      SceneNavWrapper navHomeName = ViewBindings.findChildViewById(rootView, id);
      if (navHomeName == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.badge_container_scene_log;
      FrameLayout badgeContainerSceneLog = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainerSceneLog == null) {
        break missingId;
      }

      id = R.id.iv_menu_scene_log;
      ImageView ivMenuSceneLog = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSceneLog == null) {
        break missingId;
      }

      id = R.id.iv_menu_add_smart;
      ImageView ivMenuAddSmart = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAddSmart == null) {
        break missingId;
      }

      return new SceneHomeToolbarBinding((RelativeLayout) rootView, draweeViewHead, navHomeName, menuContainer, badgeContainerSceneLog, ivMenuSceneLog, ivMenuAddSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
