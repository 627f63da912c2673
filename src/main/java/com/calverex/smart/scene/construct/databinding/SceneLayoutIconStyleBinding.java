package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The scene's icon shown in the extension cell: coloured background and the icon on it.
 */
public final class SceneLayoutIconStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStyleColorBg;

  @NonNull
  public final SimpleDraweeView ivStyleIcon;

  private SceneLayoutIconStyleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStyleColorBg, @NonNull SimpleDraweeView ivStyleIcon) {
    this.rootView = rootView;
    this.ivStyleColorBg = ivStyleColorBg;
    this.ivStyleIcon = ivStyleIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLayoutIconStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLayoutIconStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_layout_icon_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_layout_icon_style layout; a missing one is named in the exception. */
  @NonNull
  public static SceneLayoutIconStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_style_color_bg;
      ImageView ivStyleColorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleColorBg == null) {
        break missingId;
      }

      id = R.id.iv_style_icon;
      SimpleDraweeView ivStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleIcon == null) {
        break missingId;
      }

      return new SceneLayoutIconStyleBinding((FrameLayout) rootView, ivStyleColorBg, ivStyleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
