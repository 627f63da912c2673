/*
 * Binds the picture message panel: a FrameLayout root holding a zoomable image, a RelativeLayout
 * and two text views. bind reuses the root itself as flCameraVideo, so that field and getRoot
 * return the same object. It then looks up four children by id and throws for the first one
 * missing. The message media binding calls bind on its included copy of this layout, so the checks
 * here also run whenever that screen is bound.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView;

public final class CameraActivityPicMessageNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout flCameraVideo;

  @NonNull
  public final ZoomableDraweeView ivPic;

  @NonNull
  public final TextView ivVideoToCloud;

  @NonNull
  public final RelativeLayout rvPic;

  @NonNull
  public final TextView tvSiren;

  private CameraActivityPicMessageNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCameraVideo, @NonNull ZoomableDraweeView ivPic,
      @NonNull TextView ivVideoToCloud, @NonNull RelativeLayout rvPic, @NonNull TextView tvSiren) {
    this.rootView = rootView;
    this.flCameraVideo = flCameraVideo;
    this.ivPic = ivPic;
    this.ivVideoToCloud = ivVideoToCloud;
    this.rvPic = rvPic;
    this.tvSiren = tvSiren;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityPicMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityPicMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it is added to solely when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.camera_activity_pic_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityPicMessageNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root is used as this field directly rather than looked up. A root that is not a
      // FrameLayout throws ClassCastException here, before any child is checked.
      FrameLayout flCameraVideo = (FrameLayout) rootView;

      id = R.id.iv_pic;
      ZoomableDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_video_to_cloud;
      TextView ivVideoToCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoToCloud == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RelativeLayout rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_siren;
      TextView tvSiren = ViewBindings.findChildViewById(rootView, id);
      if (tvSiren == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as flCameraVideo.
      return new CameraActivityPicMessageNewBinding((FrameLayout) rootView, flCameraVideo, ivPic,
          ivVideoToCloud, rvPic, tvSiren);
    }
    // id holds the first lookup that failed. With iv_pic missing, the message names iv_pic even if
    // tv_siren is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
