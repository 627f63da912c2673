/*
 * Binds the screen_camera_opera_layout layout into typed fields: two image views, a TouchSeekBar
 * and two text views, held alongside a ConstraintLayout root. Inflation always ends in bind, which
 * checks each required child in turn and builds the binding only when all five exist. Because bind
 * takes any already-built view, it also works on a tree inflated elsewhere, as long as that tree
 * has the same IDs and root type.
 */
package com.calverex.smart.ipc.camera.panel.ui.databinding;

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

import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.panel.ui.R;

public final class ScreenCameraOperaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScreenCamOperaPlay;

  @NonNull
  public final ImageView ivScreenCamOperaVolume;

  @NonNull
  public final TouchSeekBar sbScreenCamOperaVolume;

  @NonNull
  public final TextView tvScreenCamOperaClarity;

  @NonNull
  public final TextView tvScreenCamOperaPlay;

  private ScreenCameraOperaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScreenCamOperaPlay, @NonNull ImageView ivScreenCamOperaVolume,
      @NonNull TouchSeekBar sbScreenCamOperaVolume, @NonNull TextView tvScreenCamOperaClarity,
      @NonNull TextView tvScreenCamOperaPlay) {
    this.rootView = rootView;
    this.ivScreenCamOperaPlay = ivScreenCamOperaPlay;
    this.ivScreenCamOperaVolume = ivScreenCamOperaVolume;
    this.sbScreenCamOperaVolume = sbScreenCamOperaVolume;
    this.tvScreenCamOperaClarity = tvScreenCamOperaClarity;
    this.tvScreenCamOperaPlay = tvScreenCamOperaPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenCameraOperaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenCameraOperaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can produce layout params, and the view is never attached by
    // the inflater itself. When attachToParent is true, the addView call below does the attaching
    // and fails with a null parent.
    View root = inflater.inflate(R.layout.screen_camera_opera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenCameraOperaLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The lookups go play image, volume image, seek bar, clarity text, play text. The first one
    // that returns null jumps past the constructor to the error path, and any lookups after it are
    // skipped.
    missingId: {
      id = R.id.iv_screen_cam_opera_play;
      ImageView ivScreenCamOperaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCamOperaPlay == null) {
        break missingId;
      }

      id = R.id.iv_screen_cam_opera_volume;
      ImageView ivScreenCamOperaVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCamOperaVolume == null) {
        break missingId;
      }

      id = R.id.sb_screen_cam_opera_volume;
      TouchSeekBar sbScreenCamOperaVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbScreenCamOperaVolume == null) {
        break missingId;
      }

      id = R.id.tv_screen_cam_opera_clarity;
      TextView tvScreenCamOperaClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCamOperaClarity == null) {
        break missingId;
      }

      id = R.id.tv_screen_cam_opera_play;
      TextView tvScreenCamOperaPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCamOperaPlay == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast throws if the root view
      // handed to bind is not a ConstraintLayout.
      return new ScreenCameraOperaLayoutBinding((ConstraintLayout) rootView, ivScreenCamOperaPlay,
          ivScreenCamOperaVolume, sbScreenCamOperaVolume, tvScreenCamOperaClarity,
          tvScreenCamOperaPlay);
    }
    // id still holds the ID of the failed lookup, so the NullPointerException names the exact
    // resource entry that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
