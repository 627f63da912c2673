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
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * View binding for activator_fragment_apninfo_input: toolbar, the APN company, name, user name and password inputs, and next.
 */
public final class ActivatorFragmentApninfoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final EditText etCommpany;

  @NonNull
  public final EditText etApnname;

  @NonNull
  public final EditText etUsename;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final Button btnNext;

  private ActivatorFragmentApninfoInputBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull EditText etCommpany, @NonNull EditText etApnname, @NonNull EditText etUsename, @NonNull EditText etPwd, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etCommpany = etCommpany;
    this.etApnname = etApnname;
    this.etUsename = etUsename;
    this.etPwd = etPwd;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentApninfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentApninfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_apninfo_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentApninfoInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.etCommpany;
      EditText etCommpany = ViewBindings.findChildViewById(rootView, id);
      if (etCommpany == null) {
        break missingId;
      }
      id = R.id.etApnname;
      EditText etApnname = ViewBindings.findChildViewById(rootView, id);
      if (etApnname == null) {
        break missingId;
      }
      id = R.id.etUsename;
      EditText etUsename = ViewBindings.findChildViewById(rootView, id);
      if (etUsename == null) {
        break missingId;
      }
      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      return new ActivatorFragmentApninfoInputBinding((LinearLayout) rootView, toolbar, etCommpany, etApnname, etUsename, etPwd, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
