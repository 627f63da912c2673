package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.device.guide.R;

/**
 * View binding for activator_dialog_check_wifi_info: the check-your-Wi-Fi dialog with the network
 * name and password, the don't-show-again box and the next and cancel buttons.
 */
public final class ActivatorDialogCheckWifiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnCancel;

  private ActivatorDialogCheckWifiInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSsid, @NonNull TextView tvPwd, @NonNull CheckBox checkbox, @NonNull TextView btnNext, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvSsid = tvSsid;
    this.tvPwd = tvPwd;
    this.checkbox = checkbox;
    this.btnNext = btnNext;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorDialogCheckWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorDialogCheckWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_dialog_check_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorDialogCheckWifiInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSsid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }
      id = R.id.tvPwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      return new ActivatorDialogCheckWifiInfoBinding((LinearLayout) rootView, tvSsid, tvPwd, checkbox, btnNext, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
