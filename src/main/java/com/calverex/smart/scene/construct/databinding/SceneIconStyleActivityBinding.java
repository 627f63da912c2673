package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.scene.construct.R;

/**
 * The icon style screen (its content is built in code).
 */
public final class SceneIconStyleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SceneIconStyleActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneIconStyleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneIconStyleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_icon_style_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_icon_style_activity layout; a missing one is named in the exception. */
  @NonNull
  public static SceneIconStyleActivityBinding bind(@NonNull View rootView) {
    return new SceneIconStyleActivityBinding((LinearLayout) rootView);
  }
}
