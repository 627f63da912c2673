/*
 * Binds a layout that is inflated into a caller-supplied parent, making that parent the root and
 * requiring three children: an ImageView, a SimpleDraweeView and a VideoView. There is no detached
 * inflate, so callers either inflate into a parent or bind a view that already contains these
 * children. bind looks the children up by ID in a fixed order and returns a binding only when all
 * three are found, otherwise it throws naming the first one missing.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * rootView is typed as plain View because the root is whatever parent the caller supplied, not a
 * view from this layout.
 */
public final class LocalViewCameraAlbumVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mgController;

  @NonNull
  public final SimpleDraweeView mgVideoCover;

  @NonNull
  public final VideoView mgVideoView;

  private LocalViewCameraAlbumVideoBinding(@NonNull View rootView, @NonNull ImageView mgController,
      @NonNull SimpleDraweeView mgVideoCover, @NonNull VideoView mgVideoView) {
    this.rootView = rootView;
    this.mgController = mgController;
    this.mgVideoCover = mgVideoCover;
    this.mgVideoView = mgVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalViewCameraAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the binding is built on
    // parent, and parent cannot be null.
    inflater.inflate(R.layout.local_view_camera_album_video, parent);
    return bind(parent);
  }

  @NonNull
  public static LocalViewCameraAlbumVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the missing view's ID for the error path.
    // Example: if mg_video_cover is absent, mg_controller passes, id holds R.id.mg_video_cover,
    // and mg_video_view is never looked up.
    missingId: {
      id = R.id.mg_controller;
      ImageView mgController = ViewBindings.findChildViewById(rootView, id);
      if (mgController == null) {
        break missingId;
      }

      id = R.id.mg_video_cover;
      SimpleDraweeView mgVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (mgVideoCover == null) {
        break missingId;
      }

      id = R.id.mg_video_view;
      VideoView mgVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mgVideoView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, so every public field of the
      // binding is non-null.
      return new LocalViewCameraAlbumVideoBinding(rootView, mgController, mgVideoCover, mgVideoView);
    }
    // Reached only through a break; getResourceName turns the failing ID into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
