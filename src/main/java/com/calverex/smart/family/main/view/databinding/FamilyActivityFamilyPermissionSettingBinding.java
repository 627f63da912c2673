package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout family_activity_family_permission_setting. */
public final class FamilyActivityFamilyPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvPmsSet;

  private FamilyActivityFamilyPermissionSettingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvPmsSet) {
    this.rootView = rootView;
    this.rcvPmsSet = rcvPmsSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityFamilyPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityFamilyPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_activity_family_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityFamilyPermissionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcvPmsSet;
      RecyclerView rcvPmsSet = rootView.findViewById(id);
      if (rcvPmsSet == null) {
        break missingId;
      }

      return new FamilyActivityFamilyPermissionSettingBinding((LinearLayout) rootView, rcvPmsSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
