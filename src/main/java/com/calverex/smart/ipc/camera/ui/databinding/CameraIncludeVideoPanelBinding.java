package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;

public final class CameraIncludeVideoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingImageView cameraLoadingImg;

  @NonNull
  public final RelativeLayout cameraVideoRl;

  @NonNull
  public final ThingCameraView cameraVideoView;

  @NonNull
  public final VideoPlayerController videoPlayerController;

  @NonNull
  public final ImageView videoStatus;

  private CameraIncludeVideoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingImageView cameraLoadingImg, @NonNull RelativeLayout cameraVideoRl, @NonNull ThingCameraView cameraVideoView, @NonNull VideoPlayerController videoPlayerController, @NonNull ImageView videoStatus) {
    this.rootView = rootView;
    this.cameraLoadingImg = cameraLoadingImg;
    this.cameraVideoRl = cameraVideoRl;
    this.cameraVideoView = cameraVideoView;
    this.videoPlayerController = videoPlayerController;
    this.videoStatus = videoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraIncludeVideoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraIncludeVideoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_include_video_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraIncludeVideoPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_loading_img;
      LoadingImageView cameraLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraLoadingImg == null) {
        break missingId;
      }

      id = R.id.camera_video_rl;
      RelativeLayout cameraVideoRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoRl == null) {
        break missingId;
      }

      id = R.id.camera_video_view;
      ThingCameraView cameraVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoView == null) {
        break missingId;
      }

      id = R.id.video_player_controller;
      VideoPlayerController videoPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerController == null) {
        break missingId;
      }

      id = R.id.video_status;
      ImageView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      return new CameraIncludeVideoPanelBinding((ConstraintLayout) rootView, cameraLoadingImg, cameraVideoRl, cameraVideoView, videoPlayerController, videoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
