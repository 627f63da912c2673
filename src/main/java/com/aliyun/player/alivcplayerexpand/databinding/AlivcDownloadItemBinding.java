/*
 * Binds the alivc_download_item layout, a LinearLayout row with a checkbox, cover and state
 * images, a progress bar, layout containers and text views, to typed final fields. Either inflate
 * method builds the tree and passes its root to bind. bind looks up eleven required children in
 * order and stops at the first one missing, throwing a NullPointerException that names it. The
 * root also carries an id of its own, so it is exposed twice: once through getRoot and once as a
 * public field. A partly filled binding is never returned.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcDownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoState;

  @NonNull
  public final RelativeLayout llDownloadInfo;

  /**
   * Holds the same object as rootView, exposed publicly under the root's id; it is not a separate
   * child view.
   */
  @NonNull
  public final LinearLayout llDownloadItemRootView;

  @NonNull
  public final ProgressBar progressDownloadVideo;

  @NonNull
  public final FrameLayout rlDownloadVideoCoverStats;

  @NonNull
  public final RelativeLayout rlVideoDownloadInfoStats;

  @NonNull
  public final TextView tvDownloadVideoCurrentSpeed;

  @NonNull
  public final TextView tvDownloadVideoStats;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTotalSize;

  private AlivcDownloadItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoState,
      @NonNull RelativeLayout llDownloadInfo, @NonNull LinearLayout llDownloadItemRootView,
      @NonNull ProgressBar progressDownloadVideo, @NonNull FrameLayout rlDownloadVideoCoverStats,
      @NonNull RelativeLayout rlVideoDownloadInfoStats,
      @NonNull TextView tvDownloadVideoCurrentSpeed, @NonNull TextView tvDownloadVideoStats,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvVideoTotalSize) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoState = ivVideoState;
    this.llDownloadInfo = llDownloadInfo;
    this.llDownloadItemRootView = llDownloadItemRootView;
    this.progressDownloadVideo = progressDownloadVideo;
    this.rlDownloadVideoCoverStats = rlDownloadVideoCoverStats;
    this.rlVideoDownloadInfoStats = rlVideoDownloadInfoStats;
    this.tvDownloadVideoCurrentSpeed = tvDownloadVideoCurrentSpeed;
    this.tvDownloadVideoStats = tvDownloadVideoStats;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTotalSize = tvVideoTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching the view, so bind receives the row's own
    // root. addView attaches it only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.alivc_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDownloadItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if tv_video_title were missing, the nine lookups before it succeed, id is left at
    // R.id.tv_video_title, and the message names that resource; tv_video_total_size is never
    // checked.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_state;
      ImageView ivVideoState = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoState == null) {
        break missingId;
      }

      id = R.id.ll_download_info;
      RelativeLayout llDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadInfo == null) {
        break missingId;
      }

      // The root itself carries this id, and findChildViewById searches only below the root, so
      // the root is cast instead of looked up. No null check is needed because rootView is
      // non-null. id is not changed here, and a non-LinearLayout root throws ClassCastException
      // rather than the missing-view message.
      LinearLayout llDownloadItemRootView = (LinearLayout) rootView;

      id = R.id.progress_download_video;
      ProgressBar progressDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadVideo == null) {
        break missingId;
      }

      id = R.id.rl_download_video_cover_stats;
      FrameLayout rlDownloadVideoCoverStats = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadVideoCoverStats == null) {
        break missingId;
      }

      id = R.id.rl_video_download_info_stats;
      RelativeLayout rlVideoDownloadInfoStats = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoDownloadInfoStats == null) {
        break missingId;
      }

      id = R.id.tv_download_video_current_speed;
      TextView tvDownloadVideoCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVideoCurrentSpeed == null) {
        break missingId;
      }

      id = R.id.tv_download_video_stats;
      TextView tvDownloadVideoStats = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVideoStats == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_total_size;
      TextView tvVideoTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTotalSize == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llDownloadItemRootView, so both
      // fields refer to the same LinearLayout.
      return new AlivcDownloadItemBinding((LinearLayout) rootView, cbSelect, ivVideoCover,
          ivVideoState, llDownloadInfo, llDownloadItemRootView, progressDownloadVideo,
          rlDownloadVideoCoverStats, rlVideoDownloadInfoStats, tvDownloadVideoCurrentSpeed,
          tvDownloadVideoStats, tvVideoTitle, tvVideoTotalSize);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
