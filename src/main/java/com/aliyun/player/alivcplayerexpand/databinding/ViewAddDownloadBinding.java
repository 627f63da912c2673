/*
 * Binds the view_add_download layout, a ScrollView containing a download button, a close icon, a
 * cover image, a quality RadioGroup and size and title texts. Both inflate overloads route into
 * bind, which looks up the six children in a fixed order and either returns a holder with all of
 * them or throws naming the first absent one. The fields are final and set once in the private
 * constructor, so a holder only exists when every view was found.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class ViewAddDownloadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button download;

  @NonNull
  public final ImageView ivDownloadDialogClose;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RadioGroup rgQualityList;

  @NonNull
  public final TextView tvAddDownloadViewSize;

  @NonNull
  public final TextView tvAddDownloadViewTitle;

  private ViewAddDownloadBinding(@NonNull ScrollView rootView, @NonNull Button download,
      @NonNull ImageView ivDownloadDialogClose, @NonNull ImageView ivVideoCover,
      @NonNull RadioGroup rgQualityList, @NonNull TextView tvAddDownloadViewSize,
      @NonNull TextView tvAddDownloadViewTitle) {
    this.rootView = rootView;
    this.download = download;
    this.ivDownloadDialogClose = ivDownloadDialogClose;
    this.ivVideoCover = ivVideoCover;
    this.rgQualityList = rgQualityList;
    this.tvAddDownloadViewSize = tvAddDownloadViewSize;
    this.tvAddDownloadViewTitle = tvAddDownloadViewTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning parent instead of the inflated root; parent
    // still supplies layout parameters, and the root is added by hand afterwards, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_add_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id left pointing at the view that
    // was not found; only a complete set reaches the return inside the block.
    missingId: {
      // Lookup order decides which id is reported: if both download and iv_video_cover are
      // missing, the message names download because it is checked first.
      id = R.id.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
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

      return new ViewAddDownloadBinding((ScrollView) rootView, download, ivDownloadDialogClose,
          ivVideoCover, rgQualityList, tvAddDownloadViewSize, tvAddDownloadViewTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
