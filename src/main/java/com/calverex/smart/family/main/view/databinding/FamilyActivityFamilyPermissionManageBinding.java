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

/** View binding of layout family_activity_family_permission_manage. */
public final class FamilyActivityFamilyPermissionManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FamilyLayoutPmsEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rcvFamilyPmsList;

  private FamilyActivityFamilyPermissionManageBinding(@NonNull LinearLayout rootView, @NonNull FamilyLayoutPmsEmptyBinding layoutEmpty, @NonNull RecyclerView rcvFamilyPmsList) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rcvFamilyPmsList = rcvFamilyPmsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityFamilyPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityFamilyPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_activity_family_permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityFamilyPermissionManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      FamilyLayoutPmsEmptyBinding binding_layoutEmpty = FamilyLayoutPmsEmptyBinding.bind(layoutEmpty);

      id = R.id.rcvFamilyPmsList;
      RecyclerView rcvFamilyPmsList = rootView.findViewById(id);
      if (rcvFamilyPmsList == null) {
        break missingId;
      }

      return new FamilyActivityFamilyPermissionManageBinding((LinearLayout) rootView, binding_layoutEmpty, rcvFamilyPmsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
