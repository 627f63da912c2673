package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for activator_fragment_wifi_input: the Wi-Fi input step with the toolbar, title,
 * guide image, network and password input, help text and the confirm button.
 */
public final class ActivatorFragmentWifiInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SimpleDraweeView imgWifiGuide;

  @NonNull
  public final WifiChooseAndInputPasswordView viewWifiInput;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final LoadingButton btnConfirm;

  private ActivatorFragmentWifiInputBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull TextView tvTitle, @NonNull SimpleDraweeView imgWifiGuide, @NonNull WifiChooseAndInputPasswordView viewWifiInput, @NonNull TextView tvHelp, @NonNull LoadingButton btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.imgWifiGuide = imgWifiGuide;
    this.viewWifiInput = viewWifiInput;
    this.tvHelp = tvHelp;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentWifiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentWifiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_wifi_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentWifiInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.imgWifiGuide;
      SimpleDraweeView imgWifiGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgWifiGuide == null) {
        break missingId;
      }
      id = R.id.viewWifiInput;
      WifiChooseAndInputPasswordView viewWifiInput = ViewBindings.findChildViewById(rootView, id);
      if (viewWifiInput == null) {
        break missingId;
      }
      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      return new ActivatorFragmentWifiInputBinding((LinearLayout) rootView, toolbar, tvTitle, imgWifiGuide, viewWifiInput, tvHelp, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
