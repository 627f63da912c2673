/*
 * Binds the views of the screen_camera_mobile_window layout into typed fields. Both inflate
 * overloads build the view tree from the layout resource and pass it to bind, which looks up four
 * child views by ID and stores them with the ConstraintLayout root. Every path to an instance goes
 * through bind, so a layout missing any of these IDs fails there with the same error. After
 * creation the fields are final and are only read by callers.
 */
package com.calverex.smart.ipc.camera.panel.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.screen.view.LocalCameraMonitor;

public final class ScreenCameraMobileWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivScreenCamMobileAvatar;

  @NonNull
  public final ImageView ivScreenCamMobileChange;

  @NonNull
  public final LocalCameraMonitor ivScreenCamMobileView;

  @NonNull
  public final ImageView ivScreenCamMobileWindowDefault;

  private ScreenCameraMobileWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivScreenCamMobileAvatar,
      @NonNull ImageView ivScreenCamMobileChange, @NonNull LocalCameraMonitor ivScreenCamMobileView,
      @NonNull ImageView ivScreenCamMobileWindowDefault) {
    this.rootView = rootView;
    this.ivScreenCamMobileAvatar = ivScreenCamMobileAvatar;
    this.ivScreenCamMobileChange = ivScreenCamMobileChange;
    this.ivScreenCamMobileView = ivScreenCamMobileView;
    this.ivScreenCamMobileWindowDefault = ivScreenCamMobileWindowDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenCameraMobileWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root keeps
    // only what the layout itself defines.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenCameraMobileWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params fitting the
    // parent without adding the view. The adding happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.screen_camera_mobile_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenCameraMobileWindowBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that was not
    // found. The lookups run in a fixed order, so only the first missing ID is reported.
    missingId: {
      id = R.id.iv_screen_cam_mobile_avatar;
      SimpleDraweeView ivScreenCamMobileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCamMobileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_screen_cam_mobile_change;
      ImageView ivScreenCamMobileChange = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCamMobileChange == null) {
        break missingId;
      }

      id = R.id.iv_screen_cam_mobile_view;
      LocalCameraMonitor ivScreenCamMobileView = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCamMobileView == null) {
        break missingId;
      }

      id = R.id.iv_screen_cam_mobile_window_default;
      ImageView ivScreenCamMobileWindowDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCamMobileWindowDefault == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ScreenCameraMobileWindowBinding((ConstraintLayout) rootView,
          ivScreenCamMobileAvatar, ivScreenCamMobileChange, ivScreenCamMobileView,
          ivScreenCamMobileWindowDefault);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in something like id/iv_screen_cam_mobile_change when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
