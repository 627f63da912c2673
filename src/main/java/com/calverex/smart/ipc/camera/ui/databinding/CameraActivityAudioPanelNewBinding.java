/*
 * Wraps the audio panel layout, a RelativeLayout root holding a VideoPlayerController and a
 * TextView, and exposes them as final fields. The inflate overloads load the layout and end in
 * bind. The message media binding also calls bind directly on its included copy of this panel.
 * bind checks that both children exist before the object is built, so a binding never holds null
 * views.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;

public final class CameraActivityAudioPanelNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayerController audioPlayerController;

  @NonNull
  public final TextView ivVideoToCloud;

  private CameraActivityAudioPanelNewBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayerController audioPlayerController, @NonNull TextView ivVideoToCloud) {
    this.rootView = rootView;
    this.audioPlayerController = audioPlayerController;
    this.ivVideoToCloud = ivVideoToCloud;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityAudioPanelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityAudioPanelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take layout params from parent
    // without adding the view. The add happens below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.camera_activity_audio_panel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityAudioPanelNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.audio_player_controller;
      VideoPlayerController audioPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerController == null) {
        break missingId;
      }

      id = R.id.iv_video_to_cloud;
      TextView ivVideoToCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoToCloud == null) {
        break missingId;
      }

      // The cast assumes the bound view's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new CameraActivityAudioPanelNewBinding((RelativeLayout) rootView, audioPlayerController,
          ivVideoToCloud);
    }
    // Reached only through a break, with id still holding the lookup that returned null. If the
    // controller is absent, the message names audio_player_controller and the text view is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
