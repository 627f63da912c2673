/*
 * Binds the view_add_download_horizontal layout, a FrameLayout with nine required children:
 * current-download and start texts, a check-list container, close and cover images, a quality
 * RadioGroup, and action, size and title texts. Five of its children use the same ids, view types
 * and field names as the vertical download binding: iv_download_dialog_close, iv_video_cover,
 * rg_quality_list, tv_add_download_view_size and tv_add_download_view_title. inflate builds the
 * view tree and defers to bind, which validates every child before the private constructor stores
 * them.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class ViewAddDownloadHorizontalBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alivcCurrentDownload;

  @NonNull
  public final TextView alivcDownloadStart;

  @NonNull
  public final LinearLayout checkListViewLayout;

  @NonNull
  public final ImageView ivDownloadDialogClose;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RadioGroup rgQualityList;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvAddDownloadViewSize;

  @NonNull
  public final TextView tvAddDownloadViewTitle;

  private ViewAddDownloadHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alivcCurrentDownload, @NonNull TextView alivcDownloadStart,
      @NonNull LinearLayout checkListViewLayout, @NonNull ImageView ivDownloadDialogClose,
      @NonNull ImageView ivVideoCover, @NonNull RadioGroup rgQualityList,
      @NonNull TextView tvActionTitle, @NonNull TextView tvAddDownloadViewSize,
      @NonNull TextView tvAddDownloadViewTitle) {
    this.rootView = rootView;
    this.alivcCurrentDownload = alivcCurrentDownload;
    this.alivcDownloadStart = alivcDownloadStart;
    this.checkListViewLayout = checkListViewLayout;
    this.ivDownloadDialogClose = ivDownloadDialogClose;
    this.ivVideoCover = ivVideoCover;
    this.rgQualityList = rgQualityList;
    this.tvActionTitle = tvActionTitle;
    this.tvAddDownloadViewSize = tvAddDownloadViewSize;
    this.tvAddDownloadViewTitle = tvAddDownloadViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddDownloadHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddDownloadHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs; the
    // optional addView then attaches it, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_add_download_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddDownloadHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Nine lookups run in declaration order; the first null breaks out with id naming that view,
    // and the constructor is only reached when all nine were found.
    missingId: {
      // ViewBindings.findChildViewById searches the subtrees of the root's children, so a view
      // nested inside check_list_view_layout or another container is still found, while the root
      // itself is never matched.
      id = R.id.alivc_current_download;
      TextView alivcCurrentDownload = ViewBindings.findChildViewById(rootView, id);
      if (alivcCurrentDownload == null) {
        break missingId;
      }

      id = R.id.alivc_download_start;
      TextView alivcDownloadStart = ViewBindings.findChildViewById(rootView, id);
      if (alivcDownloadStart == null) {
        break missingId;
      }

      id = R.id.check_list_view_layout;
      LinearLayout checkListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkListViewLayout == null) {
        break missingId;
      }

      id = R.id.iv_download_dialog_close;
      ImageView ivDownloadDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.rg_quality_list;
      RadioGroup rgQualityList = ViewBindings.findChildViewById(rootView, id);
      if (rgQualityList == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_download_view_size;
      TextView tvAddDownloadViewSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDownloadViewSize == null) {
        break missingId;
      }

      id = R.id.tv_add_download_view_title;
      TextView tvAddDownloadViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDownloadViewTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when every child id was present.
      return new ViewAddDownloadHorizontalBinding((FrameLayout) rootView, alivcCurrentDownload,
          alivcDownloadStart, checkListViewLayout, ivDownloadDialogClose, ivVideoCover,
          rgQualityList, tvActionTitle, tvAddDownloadViewSize, tvAddDownloadViewTitle);
    }
    // For a layout missing alivc_download_start but containing alivc_current_download, id here
    // equals R.id.alivc_download_start and the message ends with id/alivc_download_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
