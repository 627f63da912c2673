package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.edittext.CleanEditText;

public final class CameraActivityConnectNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final CleanEditText etWifiPassword;

  @NonNull
  public final ImageView ivPasswordStatus;

  @NonNull
  public final RelativeLayout rlWifiLink;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView tvInputHint;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPassword;

  private CameraActivityConnectNetworkBinding(@NonNull LinearLayout rootView, @NonNull EditText etWifiName, @NonNull CleanEditText etWifiPassword, @NonNull ImageView ivPasswordStatus, @NonNull RelativeLayout rlWifiLink, @NonNull RelativeLayout rlWifiName, @NonNull TextView tvInputHint, @NonNull TextView tvWifiName, @NonNull TextView tvWifiPassword) {
    this.rootView = rootView;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.ivPasswordStatus = ivPasswordStatus;
    this.rlWifiLink = rlWifiLink;
    this.rlWifiName = rlWifiName;
    this.tvInputHint = tvInputHint;
    this.tvWifiName = tvWifiName;
    this.tvWifiPassword = tvWifiPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityConnectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityConnectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_connect_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityConnectNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      CleanEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_status;
      ImageView ivPasswordStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordStatus == null) {
        break missingId;
      }

      id = R.id.rl_wifi_link;
      RelativeLayout rlWifiLink = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiLink == null) {
        break missingId;
      }

      id = R.id.rl_wifi_name;
      RelativeLayout rlWifiName = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiName == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_password;
      TextView tvWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPassword == null) {
        break missingId;
      }

      return new CameraActivityConnectNetworkBinding((LinearLayout) rootView, etWifiName, etWifiPassword, ivPasswordStatus, rlWifiLink, rlWifiName, tvInputHint, tvWifiName, tvWifiPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
