/*
 * Gives callers typed access to the video panel layout's views, so each child is reached through a
 * field instead of repeated lookups. Callers either use an inflate overload, which inflates the
 * layout detached and then passes its root to bind, or call bind on a root they already have. bind
 * looks up the required children by id in a fixed order and throws on the first one it cannot
 * find. The returned object holds the root and every child for as long as the caller keeps it.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;

public final class CameraIncludeVideoPanelNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind stores the same object in
   * videoPanel as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingImageView cameraLoadingImg;

  @NonNull
  public final ImageView cameraStopImg;

  @NonNull
  public final RelativeLayout cameraVideoRl;

  @NonNull
  public final ThingCameraView cameraVideoView;

  @NonNull
  public final ConstraintLayout clPlayBar;

  @NonNull
  public final ConstraintLayout clVideoPullError;

  @NonNull
  public final ImageView ivMediaController;

  @NonNull
  public final ImageView ivVideoAudioMute;

  @NonNull
  public final ImageView ivVideoFullScreen;

  @NonNull
  public final ImageView ivVideoPullError;

  @NonNull
  public final TextView ivVideoToCloud;

  @NonNull
  public final LinearLayout llDownloadStatus;

  @NonNull
  public final TextView tvDownloadCancel;

  @NonNull
  public final TextView tvDownloadProgress;

  /**
   * Not a separate child. bind casts the root itself into this field instead of searching for an
   * id, so videoPanel and rootView always refer to one object.
   */
  @NonNull
  public final ConstraintLayout videoPanel;

  @NonNull
  public final VideoPlayerController videoPlayerController;

  /**
   * Only bind calls this, and only after every lookup has returned a view. That is why each field
   * can be marked non-null for the life of the binding.
   */
  private CameraIncludeVideoPanelNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingImageView cameraLoadingImg, @NonNull ImageView cameraStopImg,
      @NonNull RelativeLayout cameraVideoRl, @NonNull ThingCameraView cameraVideoView,
      @NonNull ConstraintLayout clPlayBar, @NonNull ConstraintLayout clVideoPullError,
      @NonNull ImageView ivMediaController, @NonNull ImageView ivVideoAudioMute,
      @NonNull ImageView ivVideoFullScreen, @NonNull ImageView ivVideoPullError,
      @NonNull TextView ivVideoToCloud, @NonNull LinearLayout llDownloadStatus,
      @NonNull TextView tvDownloadCancel, @NonNull TextView tvDownloadProgress,
      @NonNull ConstraintLayout videoPanel, @NonNull VideoPlayerController videoPlayerController) {
    this.rootView = rootView;
    this.cameraLoadingImg = cameraLoadingImg;
    this.cameraStopImg = cameraStopImg;
    this.cameraVideoRl = cameraVideoRl;
    this.cameraVideoView = cameraVideoView;
    this.clPlayBar = clPlayBar;
    this.clVideoPullError = clVideoPullError;
    this.ivMediaController = ivMediaController;
    this.ivVideoAudioMute = ivVideoAudioMute;
    this.ivVideoFullScreen = ivVideoFullScreen;
    this.ivVideoPullError = ivVideoPullError;
    this.ivVideoToCloud = ivVideoToCloud;
    this.llDownloadStatus = llDownloadStatus;
    this.tvDownloadCancel = tvDownloadCancel;
    this.tvDownloadProgress = tvDownloadProgress;
    this.videoPanel = videoPanel;
    this.videoPlayerController = videoPlayerController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraIncludeVideoPanelNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from the layout's root
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraIncludeVideoPanelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, while parent is still handed over
    // so the inflater can build layout params. The view is added by hand only when asked, so a
    // true flag needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.camera_include_video_panel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraIncludeVideoPanelNewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the child
    // that was not found, which lets the error message name it.
    int id;
    // Every failed lookup breaks out of this block. Only the path on which all lookups succeed
    // reaches the return inside it, so falling past the block always means a view is missing.
    missingId: {
      id = R.id.camera_loading_img;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view carries the id. The result is assigned to the declared type without a check, so a
      // view with the right id but a different class fails here with ClassCastException.
      LoadingImageView cameraLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraLoadingImg == null) {
        break missingId;
      }

      id = R.id.camera_stop_img;
      ImageView cameraStopImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraStopImg == null) {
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

      id = R.id.cl_play_bar;
      ConstraintLayout clPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (clPlayBar == null) {
        break missingId;
      }

      id = R.id.cl_video_pull_error;
      ConstraintLayout clVideoPullError = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPullError == null) {
        break missingId;
      }

      id = R.id.iv_media_controller;
      ImageView ivMediaController = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaController == null) {
        break missingId;
      }

      id = R.id.iv_video_audio_mute;
      ImageView ivVideoAudioMute = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAudioMute == null) {
        break missingId;
      }

      id = R.id.iv_video_full_screen;
      ImageView ivVideoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_video_pull_error;
      ImageView ivVideoPullError = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPullError == null) {
        break missingId;
      }

      id = R.id.iv_video_to_cloud;
      TextView ivVideoToCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoToCloud == null) {
        break missingId;
      }

      id = R.id.ll_download_status;
      LinearLayout llDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_download_cancel;
      TextView tvDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCancel == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      // The panel is the root itself. This cast, like the one in the constructor call below,
      // throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      ConstraintLayout videoPanel = (ConstraintLayout) rootView;

      id = R.id.video_player_controller;
      VideoPlayerController videoPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerController == null) {
        break missingId;
      }

      return new CameraIncludeVideoPanelNewBinding((ConstraintLayout) rootView, cameraLoadingImg,
          cameraStopImg, cameraVideoRl, cameraVideoView, clPlayBar, clVideoPullError,
          ivMediaController, ivVideoAudioMute, ivVideoFullScreen, ivVideoPullError,
          ivVideoToCloud, llDownloadStatus, tvDownloadCancel, tvDownloadProgress, videoPanel,
          videoPlayerController);
    }
    // Example: if the layout lacks the mute icon, the block is left with id equal to
    // R.id.iv_video_audio_mute, and the message names that resource. getResourceName itself throws
    // if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
