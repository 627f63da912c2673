/*
 * Binds the views of the camera_float_layout resource to typed fields. Each inflate overload turns
 * the resource into a view tree, optionally adds it to a parent, and then hands the root to bind.
 * bind looks up four children by ID and wraps them together with the root. The root must be a
 * ConstraintLayout because bind casts it, and a binding is only returned when all four children
 * are found.
 */
package com.calverex.smart.camera.floatwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.camera.floatwindow.R;
import com.calverex.smart.camera.floatwindow.view.FloatCameraView;

public final class CameraFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatCameraView tcvFloatCamera;

  @NonNull
  public final TextView tvFloatLoadingError;

  @NonNull
  public final View viewFloatCamera;

  @NonNull
  public final View viewFloatClose;

  private CameraFloatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatCameraView tcvFloatCamera, @NonNull TextView tvFloatLoadingError,
      @NonNull View viewFloatCamera, @NonNull View viewFloatClose) {
    this.rootView = rootView;
    this.tcvFloatCamera = tcvFloatCamera;
    this.tvFloatLoadingError = tvFloatLoadingError;
    this.viewFloatCamera = viewFloatCamera;
    this.viewFloatClose = viewFloatClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, so bind always gets the
    // inflated root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.camera_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFloatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching and the first miss breaks out of the block,
    // so id then holds the first ID that was not found.
    missingId: {
      id = R.id.tcv_float_camera;
      FloatCameraView tcvFloatCamera = ViewBindings.findChildViewById(rootView, id);
      if (tcvFloatCamera == null) {
        break missingId;
      }

      id = R.id.tv_float_loading_error;
      TextView tvFloatLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatLoadingError == null) {
        break missingId;
      }

      id = R.id.view_float_camera;
      View viewFloatCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatCamera == null) {
        break missingId;
      }

      id = R.id.view_float_close;
      View viewFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatClose == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CameraFloatLayoutBinding((ConstraintLayout) rootView, tcvFloatCamera,
          tvFloatLoadingError, viewFloatCamera, viewFloatClose);
    }
    // Turns the missing ID into its full resource name, in package:id/name form such as the one
    // ending in id/view_float_close, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
