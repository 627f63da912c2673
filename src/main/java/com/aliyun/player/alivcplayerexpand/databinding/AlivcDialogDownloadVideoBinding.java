/*
 * Binds the alivc_dialog_download_video layout: a FrameLayout root with a LinearLayout and a
 * DownloadView, the project's own view type. inflate loads the layout and passes the root to bind,
 * which finds the LinearLayout first, then the DownloadView. The root is exposed only by getRoot.
 * Either both children are found and a binding is built, or bind throws an exception naming the
 * first missing view.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.alivcplayerexpand.view.download.DownloadView;

public final class AlivcDialogDownloadVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout checkListViewLayout;

  @NonNull
  public final DownloadView downloadView;

  private AlivcDialogDownloadVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkListViewLayout, @NonNull DownloadView downloadView) {
    this.rootView = rootView;
    this.checkListViewLayout = checkListViewLayout;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.alivc_dialog_download_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogDownloadVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.check_list_view_layout;
      LinearLayout checkListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkListViewLayout == null) {
        break missingId;
      }

      id = R.id.download_view;
      // The generic result is cast to DownloadView on assignment, so a view with this id of
      // another type throws ClassCastException rather than the missing-view message.
      DownloadView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a FrameLayout for this cast.
      return new AlivcDialogDownloadVideoBinding((FrameLayout) rootView, checkListViewLayout,
          downloadView);
    }
    // id holds whichever lookup broke out, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
