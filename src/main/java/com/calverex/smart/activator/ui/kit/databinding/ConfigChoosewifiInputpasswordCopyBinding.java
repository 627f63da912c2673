/*
 * Binds the thirteen child views of the config_choosewifi_inputpassword_copy layout, which has a
 * LinearLayout root, to public final fields. Both inflate overloads create the layout, optionally
 * attach it to a parent, and end in bind, so every entry point shares one lookup path. bind
 * searches for each id in turn, starting with etPassword and ending with viewError, and constructs
 * the binding only after all thirteen lookups succeed. The first absent id ends the search and is
 * reported by resource name in a NullPointerException, so a partly filled binding is never
 * returned.
 */
package com.calverex.smart.activator.ui.kit.databinding;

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

import com.calverex.smart.activator.ui.kit.R;

public final class ConfigChoosewifiInputpasswordCopyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; unlike the children it is kept private and
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSSID;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView permissionTip;

  @NonNull
  public final RelativeLayout rlContainerWifiSsid;

  @NonNull
  public final RelativeLayout rlContainerWifiSsidPass;

  @NonNull
  public final TextView tvPwdError;

  @NonNull
  public final TextView tvPwdErrorTip;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewError;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ConfigChoosewifiInputpasswordCopyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etSSID, @NonNull ImageView ivChange,
      @NonNull ImageView ivLock, @NonNull ImageView ivSwitch, @NonNull ImageView ivWifi,
      @NonNull TextView permissionTip, @NonNull RelativeLayout rlContainerWifiSsid,
      @NonNull RelativeLayout rlContainerWifiSsidPass, @NonNull TextView tvPwdError,
      @NonNull TextView tvPwdErrorTip, @NonNull View view1, @NonNull View viewError) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etSSID = etSSID;
    this.ivChange = ivChange;
    this.ivLock = ivLock;
    this.ivSwitch = ivSwitch;
    this.ivWifi = ivWifi;
    this.permissionTip = permissionTip;
    this.rlContainerWifiSsid = rlContainerWifiSsid;
    this.rlContainerWifiSsidPass = rlContainerWifiSsidPass;
    this.tvPwdError = tvPwdError;
    this.tvPwdErrorTip = tvPwdErrorTip;
    this.view1 = view1;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigChoosewifiInputpasswordCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigChoosewifiInputpasswordCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only uses parent for layout params; the addView
    // below attaches when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.config_choosewifi_inputpassword_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigChoosewifiInputpasswordCopyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: id is assigned before each lookup, so a
    // null result breaks out with id set to that view's id. For example, if rl_container_wifi_ssid
    // is absent, the first seven lookups succeed, id holds R.id.rl_container_wifi_ssid, and that
    // name ends up in the exception message.
    missingId: {
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etSSID;
      EditText etSSID = ViewBindings.findChildViewById(rootView, id);
      if (etSSID == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case, and each must match the layout's id exactly;
      // renaming an id in the layout means changing its lookup here too.
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.permissionTip;
      TextView permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }

      id = R.id.rl_container_wifi_ssid;
      // Each lookup's result is assigned to the declared type, so a view with this id but a
      // different class fails with ClassCastException rather than returning null.
      RelativeLayout rlContainerWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerWifiSsid == null) {
        break missingId;
      }

      id = R.id.rl_container_wifi_ssid_pass;
      RelativeLayout rlContainerWifiSsidPass = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerWifiSsidPass == null) {
        break missingId;
      }

      id = R.id.tvPwdError;
      TextView tvPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdError == null) {
        break missingId;
      }

      id = R.id.tvPwdErrorTip;
      TextView tvPwdErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdErrorTip == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root is cast to LinearLayout
      // here, after the lookups.
      return new ConfigChoosewifiInputpasswordCopyBinding((LinearLayout) rootView, etPassword,
          etSSID, ivChange, ivLock, ivSwitch, ivWifi, permissionTip, rlContainerWifiSsid,
          rlContainerWifiSsidPass, tvPwdError, tvPwdErrorTip, view1, viewError);
    }
    // getResourceName converts the failing numeric id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
