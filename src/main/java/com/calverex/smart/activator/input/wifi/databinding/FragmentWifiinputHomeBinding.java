package com.calverex.smart.activator.input.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.input.wifi.R;
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * View binding for fragment_wifiinput_home: the toolbar, the titles and the Wi-Fi name and
 * password input in the content column, and the skip and confirm buttons.
 */
public final class FragmentWifiinputHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WifiChooseAndInputPasswordView chooseAndInputWifiView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvWifiTitle;

  @NonNull
  public final TextView tvWifiTitleDes;

  private FragmentWifiinputHomeBinding(@NonNull LinearLayout rootView,
      @NonNull WifiChooseAndInputPasswordView chooseAndInputWifiView,
      @NonNull LinearLayout container, @NonNull ThingCommonToolbar toolbar,
      @NonNull TextView tvConfirm, @NonNull TextView tvSkip, @NonNull TextView tvWifiTitle,
      @NonNull TextView tvWifiTitleDes) {
    this.rootView = rootView;
    this.chooseAndInputWifiView = chooseAndInputWifiView;
    this.container = container;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvSkip = tvSkip;
    this.tvWifiTitle = tvWifiTitle;
    this.tvWifiTitleDes = tvWifiTitleDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiinputHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiinputHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifiinput_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiinputHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseAndInputWifiView;
      WifiChooseAndInputPasswordView chooseAndInputWifiView = ViewBindings.findChildViewById(rootView, id);
      if (chooseAndInputWifiView == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }
      id = R.id.tvWifiTitle;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }
      id = R.id.tvWifiTitleDes;
      TextView tvWifiTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitleDes == null) {
        break missingId;
      }
      return new FragmentWifiinputHomeBinding((LinearLayout) rootView, chooseAndInputWifiView,
          container, toolbar, tvConfirm, tvSkip, tvWifiTitle, tvWifiTitleDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
