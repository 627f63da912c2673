package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;

/**
 * The local scene check result: title, the device list, and the buttons.
 */
public final class SceneDialogZigbeeValidateResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final RecyclerView rvSceneTask;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final View vLineVertical;

  @NonNull
  public final TextView tvKnown;

  private SceneDialogZigbeeValidateResultBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlContent, @NonNull TextView tvSceneName, @NonNull RecyclerView rvSceneTask, @NonNull TextView tvRetry, @NonNull View vLineVertical, @NonNull TextView tvKnown) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvSceneName = tvSceneName;
    this.rvSceneTask = rvSceneTask;
    this.tvRetry = tvRetry;
    this.vLineVertical = vLineVertical;
    this.tvKnown = tvKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDialogZigbeeValidateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDialogZigbeeValidateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_dialog_zigbee_validate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_dialog_zigbee_validate_result layout; a missing one is named in the exception. */
  @NonNull
  public static SceneDialogZigbeeValidateResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.rv_scene_task;
      RecyclerView rvSceneTask = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneTask == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.v_line_vertical;
      View vLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (vLineVertical == null) {
        break missingId;
      }

      id = R.id.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      return new SceneDialogZigbeeValidateResultBinding((LinearLayout) rootView, rlContent, tvSceneName, rvSceneTask, tvRetry, vLineVertical, tvKnown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
