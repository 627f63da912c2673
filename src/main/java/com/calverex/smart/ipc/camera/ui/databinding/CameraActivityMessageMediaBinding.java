package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.ipc.camera.ui.R;

public final class CameraActivityMessageMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBack;

  @NonNull
  public final ImageView albumDelete;

  @NonNull
  public final ImageView albumDownload;

  @NonNull
  public final ImageView albumShare;

  @NonNull
  public final TextView albumSubtitle;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ImageView ivMediaController;

  @NonNull
  public final CameraIncludeVideoPanelBinding messageVideoPanel;

  @NonNull
  public final CameraActivityNewuiMessageVideoBinding newuiMessageVideo;

  private CameraActivityMessageMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumBack, @NonNull ImageView albumDelete, @NonNull ImageView albumDownload, @NonNull ImageView albumShare, @NonNull TextView albumSubtitle, @NonNull TextView albumTitle, @NonNull ImageView ivMediaController, @NonNull CameraIncludeVideoPanelBinding messageVideoPanel, @NonNull CameraActivityNewuiMessageVideoBinding newuiMessageVideo) {
    this.rootView = rootView;
    this.albumBack = albumBack;
    this.albumDelete = albumDelete;
    this.albumDownload = albumDownload;
    this.albumShare = albumShare;
    this.albumSubtitle = albumSubtitle;
    this.albumTitle = albumTitle;
    this.ivMediaController = ivMediaController;
    this.messageVideoPanel = messageVideoPanel;
    this.newuiMessageVideo = newuiMessageVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityMessageMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityMessageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_message_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityMessageMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_back;
      ImageView albumBack = ViewBindings.findChildViewById(rootView, id);
      if (albumBack == null) {
        break missingId;
      }

      id = R.id.album_delete;
      ImageView albumDelete = ViewBindings.findChildViewById(rootView, id);
      if (albumDelete == null) {
        break missingId;
      }

      id = R.id.album_download;
      ImageView albumDownload = ViewBindings.findChildViewById(rootView, id);
      if (albumDownload == null) {
        break missingId;
      }

      id = R.id.album_share;
      ImageView albumShare = ViewBindings.findChildViewById(rootView, id);
      if (albumShare == null) {
        break missingId;
      }

      id = R.id.album_subtitle;
      TextView albumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (albumSubtitle == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.iv_media_controller;
      ImageView ivMediaController = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaController == null) {
        break missingId;
      }

      id = R.id.message_video_panel;
      View messageVideoPanel = ViewBindings.findChildViewById(rootView, id);
      if (messageVideoPanel == null) {
        break missingId;
      }
      CameraIncludeVideoPanelBinding binding_messageVideoPanel = CameraIncludeVideoPanelBinding.bind(messageVideoPanel);

      id = R.id.newui_message_video;
      View newuiMessageVideo = ViewBindings.findChildViewById(rootView, id);
      if (newuiMessageVideo == null) {
        break missingId;
      }
      CameraActivityNewuiMessageVideoBinding binding_newuiMessageVideo = CameraActivityNewuiMessageVideoBinding.bind(newuiMessageVideo);

      return new CameraActivityMessageMediaBinding((ConstraintLayout) rootView, albumBack, albumDelete, albumDownload, albumShare, albumSubtitle, albumTitle, ivMediaController, binding_messageVideoPanel, binding_newuiMessageVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
