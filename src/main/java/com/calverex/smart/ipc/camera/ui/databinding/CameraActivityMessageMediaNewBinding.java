/*
 * Binds the message media screen to typed final fields. Its ConstraintLayout root holds a top bar
 * of album actions, a cloud banner, a play icon, a zoomable image and three included panels. bind
 * looks up seventeen ids in a fixed order and stops at the first one that is absent. The three
 * included panels become their own binding objects by calling their bind methods on the views
 * found here, so a gap inside a panel raises that panel's exception. The constructor runs only
 * after every lookup succeeds.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView;

public final class CameraActivityMessageMediaNewBinding implements ViewBinding {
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
  public final ConstraintLayout clTopBar;

  @NonNull
  public final SimpleDraweeView ivCloudBannerBg;

  @NonNull
  public final ImageView ivCloudBannerClose;

  @NonNull
  public final ImageView ivMediaPlay;

  /**
   * Built by CameraIncludeVideoPanelNewBinding.bind on the view found under layout_video_panel;
   * the panel's children are reached through this object's own fields.
   */
  @NonNull
  public final CameraIncludeVideoPanelNewBinding layoutVideoPanel;

  /**
   * Holds the same layout CameraActivityAudioPanelNewBinding binds, so its views are reached as
   * messageAudioPanel.audioPlayerController and messageAudioPanel.ivVideoToCloud.
   */
  @NonNull
  public final CameraActivityAudioPanelNewBinding messageAudioPanel;

  /**
   * Picture message panel binding; its root is reachable both through getRoot and through its
   * flCameraVideo field.
   */
  @NonNull
  public final CameraActivityPicMessageNewBinding newuiMessageVideo;

  @NonNull
  public final RelativeLayout rlCloudBanner;

  @NonNull
  public final TextView tvCloudBannerDetail;

  @NonNull
  public final TextView tvCloudBannerTitle;

  @NonNull
  public final ZoomableDraweeView zoomableImageView;

  /**
   * Private, so instances come only from bind, which has already checked all eighteen arguments
   * for null.
   */
  private CameraActivityMessageMediaNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumBack, @NonNull ImageView albumDelete,
      @NonNull ImageView albumDownload, @NonNull ImageView albumShare,
      @NonNull TextView albumSubtitle, @NonNull TextView albumTitle,
      @NonNull ConstraintLayout clTopBar, @NonNull SimpleDraweeView ivCloudBannerBg,
      @NonNull ImageView ivCloudBannerClose, @NonNull ImageView ivMediaPlay,
      @NonNull CameraIncludeVideoPanelNewBinding layoutVideoPanel,
      @NonNull CameraActivityAudioPanelNewBinding messageAudioPanel,
      @NonNull CameraActivityPicMessageNewBinding newuiMessageVideo,
      @NonNull RelativeLayout rlCloudBanner, @NonNull TextView tvCloudBannerDetail,
      @NonNull TextView tvCloudBannerTitle, @NonNull ZoomableDraweeView zoomableImageView) {
    this.rootView = rootView;
    this.albumBack = albumBack;
    this.albumDelete = albumDelete;
    this.albumDownload = albumDownload;
    this.albumShare = albumShare;
    this.albumSubtitle = albumSubtitle;
    this.albumTitle = albumTitle;
    this.clTopBar = clTopBar;
    this.ivCloudBannerBg = ivCloudBannerBg;
    this.ivCloudBannerClose = ivCloudBannerClose;
    this.ivMediaPlay = ivMediaPlay;
    this.layoutVideoPanel = layoutVideoPanel;
    this.messageAudioPanel = messageAudioPanel;
    this.newuiMessageVideo = newuiMessageVideo;
    this.rlCloudBanner = rlCloudBanner;
    this.tvCloudBannerDetail = tvCloudBannerDetail;
    this.tvCloudBannerTitle = tvCloudBannerTitle;
    this.zoomableImageView = zoomableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityMessageMediaNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityMessageMediaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here; it is added to only when
    // attachToParent is true, so it must then be non-null.
    View root = inflater.inflate(R.layout.camera_activity_message_media_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityMessageMediaNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // holding the failing resource. The only normal exit is the return at its end.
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

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_cloud_banner_bg;
      SimpleDraweeView ivCloudBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudBannerBg == null) {
        break missingId;
      }

      id = R.id.iv_cloud_banner_close;
      ImageView ivCloudBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.layout_video_panel;
      // Found as a plain View because the nested bind casts it to the included layout's root type.
      View layoutVideoPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPanel == null) {
        break missingId;
      }
      // The nested bind runs before the remaining siblings are looked up. If the panel lacks one
      // of its own children, the exception names that child even when later ids here are missing
      // too.
      CameraIncludeVideoPanelNewBinding binding_layoutVideoPanel = CameraIncludeVideoPanelNewBinding.bind(layoutVideoPanel);

      id = R.id.message_audio_panel;
      View messageAudioPanel = ViewBindings.findChildViewById(rootView, id);
      if (messageAudioPanel == null) {
        break missingId;
      }
      // The nested bind casts this view to RelativeLayout, so the included audio panel must keep
      // that root type.
      CameraActivityAudioPanelNewBinding binding_messageAudioPanel = CameraActivityAudioPanelNewBinding.bind(messageAudioPanel);

      id = R.id.newui_message_video;
      View newuiMessageVideo = ViewBindings.findChildViewById(rootView, id);
      if (newuiMessageVideo == null) {
        break missingId;
      }
      // The nested bind casts this view to FrameLayout and uses it as that panel's flCameraVideo.
      CameraActivityPicMessageNewBinding binding_newuiMessageVideo = CameraActivityPicMessageNewBinding.bind(newuiMessageVideo);

      id = R.id.rl_cloud_banner;
      RelativeLayout rlCloudBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudBanner == null) {
        break missingId;
      }

      id = R.id.tv_cloud_banner_detail;
      TextView tvCloudBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBannerDetail == null) {
        break missingId;
      }

      id = R.id.tv_cloud_banner_title;
      TextView tvCloudBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBannerTitle == null) {
        break missingId;
      }

      id = R.id.zoomable_image_view;
      ZoomableDraweeView zoomableImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, after every
      // child lookup has already passed.
      return new CameraActivityMessageMediaNewBinding((ConstraintLayout) rootView, albumBack,
          albumDelete, albumDownload, albumShare, albumSubtitle, albumTitle, clTopBar,
          ivCloudBannerBg, ivCloudBannerClose, ivMediaPlay, binding_layoutVideoPanel,
          binding_messageAudioPanel, binding_newuiMessageVideo, rlCloudBanner, tvCloudBannerDetail,
          tvCloudBannerTitle, zoomableImageView);
    }
    // If album_back and zoomable_image_view are both missing, id still holds album_back's id,
    // because the lookups stopped there. Only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
