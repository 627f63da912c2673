package com.calverex.smart.scene.home.databinding;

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
import com.calverex.smart.scene.home.R;

/**
 * The empty scene list: a picture, the empty tip and the button that adds a scene.
 */
public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvNoScene;

  @NonNull
  public final TextView tvAddScene;

  private EmptyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty, @NonNull TextView tvNoScene, @NonNull TextView tvAddScene) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvNoScene = tvNoScene;
    this.tvAddScene = tvAddScene;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated empty_item layout; a missing one is named in the exception. */
  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_no_scene;
      TextView tvNoScene = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScene == null) {
        break missingId;
      }

      id = R.id.tv_add_scene;
      TextView tvAddScene = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScene == null) {
        break missingId;
      }

      return new EmptyItemBinding((LinearLayout) rootView, ivEmpty, tvNoScene, tvAddScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
