package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.uispecs.component.IconView;

/**
 * One device of the local scene check: mark, progress, name and state.
 */
public final class SceneDialogZigbeeValidateResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconView ivDevIcon;

  @NonNull
  public final ProgressBar pbSceneExecute;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvSceneStatus;

  private SceneDialogZigbeeValidateResultItemBinding(@NonNull LinearLayout rootView, @NonNull IconView ivDevIcon, @NonNull ProgressBar pbSceneExecute, @NonNull TextView tvDevName, @NonNull TextView tvSceneStatus) {
    this.rootView = rootView;
    this.ivDevIcon = ivDevIcon;
    this.pbSceneExecute = pbSceneExecute;
    this.tvDevName = tvDevName;
    this.tvSceneStatus = tvSceneStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDialogZigbeeValidateResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDialogZigbeeValidateResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_dialog_zigbee_validate_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_dialog_zigbee_validate_result_item layout; a missing one is named in the exception. */
  @NonNull
  public static SceneDialogZigbeeValidateResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dev_icon;
      IconView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.pb_scene_execute;
      ProgressBar pbSceneExecute = ViewBindings.findChildViewById(rootView, id);
      if (pbSceneExecute == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_scene_status;
      TextView tvSceneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneStatus == null) {
        break missingId;
      }

      return new SceneDialogZigbeeValidateResultItemBinding((LinearLayout) rootView, ivDevIcon, pbSceneExecute, tvDevName, tvSceneStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
