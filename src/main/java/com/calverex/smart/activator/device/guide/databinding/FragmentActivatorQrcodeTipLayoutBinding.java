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

/**
 * View binding for fragment_activator_qrcode_tip_layout: scan the device QR code, or enter its number.
 */
public final class FragmentActivatorQrcodeTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScanConfirm;

  @NonNull
  public final TextView tvEnterConfirm;

  private FragmentActivatorQrcodeTipLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScanConfirm, @NonNull TextView tvEnterConfirm) {
    this.rootView = rootView;
    this.tvScanConfirm = tvScanConfirm;
    this.tvEnterConfirm = tvEnterConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivatorQrcodeTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatorQrcodeTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activator_qrcode_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatorQrcodeTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvScanConfirm;
      TextView tvScanConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvScanConfirm == null) {
        break missingId;
      }
      id = R.id.tvEnterConfirm;
      TextView tvEnterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterConfirm == null) {
        break missingId;
      }
      return new FragmentActivatorQrcodeTipLayoutBinding((LinearLayout) rootView, tvScanConfirm, tvEnterConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
