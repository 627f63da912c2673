package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.device.R;

/**
 * The loading sheet while a device's functions are fetched: progress, error icon and message.
 */
public final class DeviceActionLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbSceneExecute;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvMessage;

  private DeviceActionLoadingFragmentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbSceneExecute, @NonNull ImageView ivError, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.pbSceneExecute = pbSceneExecute;
    this.ivError = ivError;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActionLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActionLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_action_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated device_action_loading_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static DeviceActionLoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_scene_execute;
      ProgressBar pbSceneExecute = ViewBindings.findChildViewById(rootView, id);
      if (pbSceneExecute == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DeviceActionLoadingFragmentBinding((LinearLayout) rootView, pbSceneExecute, ivError, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
