package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.device.guide.R;

/**
 * View binding for fragment_activator_router_static_ip_info: address, mask, gateway and DNS fields and the connect button.
 */
public final class FragmentActivatorRouterStaticIpInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final EditText etDns;

  @NonNull
  public final EditText etGateway;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etSubnetMask;

  private FragmentActivatorRouterStaticIpInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect, @NonNull EditText etDns, @NonNull EditText etGateway, @NonNull EditText etIpAddress, @NonNull EditText etSubnetMask) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.etDns = etDns;
    this.etGateway = etGateway;
    this.etIpAddress = etIpAddress;
    this.etSubnetMask = etSubnetMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivatorRouterStaticIpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatorRouterStaticIpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activator_router_static_ip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatorRouterStaticIpInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }
      id = R.id.etDns;
      EditText etDns = ViewBindings.findChildViewById(rootView, id);
      if (etDns == null) {
        break missingId;
      }
      id = R.id.etGateway;
      EditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }
      id = R.id.etIpAddress;
      EditText etIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIpAddress == null) {
        break missingId;
      }
      id = R.id.etSubnetMask;
      EditText etSubnetMask = ViewBindings.findChildViewById(rootView, id);
      if (etSubnetMask == null) {
        break missingId;
      }
      return new FragmentActivatorRouterStaticIpInfoBinding((LinearLayout) rootView, btnConnect, etDns, etGateway, etIpAddress, etSubnetMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
