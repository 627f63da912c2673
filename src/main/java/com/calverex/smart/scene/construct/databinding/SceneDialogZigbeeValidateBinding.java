package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;

/**
 * The sheet shown while a local scene is checked on its gateway: scene name, spinning image and state text.
 */
public final class SceneDialogZigbeeValidateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final ImageView ivValidateAnim;

  @NonNull
  public final TextView tvIsValidating;

  private SceneDialogZigbeeValidateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSceneName, @NonNull ImageView ivValidateAnim, @NonNull TextView tvIsValidating) {
    this.rootView = rootView;
    this.tvSceneName = tvSceneName;
    this.ivValidateAnim = ivValidateAnim;
    this.tvIsValidating = tvIsValidating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDialogZigbeeValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDialogZigbeeValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_dialog_zigbee_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_dialog_zigbee_validate layout; a missing one is named in the exception. */
  @NonNull
  public static SceneDialogZigbeeValidateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.iv_validate_anim;
      ImageView ivValidateAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivValidateAnim == null) {
        break missingId;
      }

      id = R.id.tv_is_validating;
      TextView tvIsValidating = ViewBindings.findChildViewById(rootView, id);
      if (tvIsValidating == null) {
        break missingId;
      }

      return new SceneDialogZigbeeValidateBinding((FrameLayout) rootView, tvSceneName, ivValidateAnim, tvIsValidating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
