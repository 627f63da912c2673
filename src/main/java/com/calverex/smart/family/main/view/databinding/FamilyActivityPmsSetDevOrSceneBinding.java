package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout family_activity_pms_set_dev_or_scene. */
public final class FamilyActivityPmsSetDevOrSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imvFilterCount;

  @NonNull
  public final FamilyLayoutPmsEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSize;

  private FamilyActivityPmsSetDevOrSceneBinding(@NonNull LinearLayout rootView, @NonNull TextView imvFilterCount, @NonNull FamilyLayoutPmsEmptyBinding layoutEmpty, @NonNull LinearLayout layoutFilter, @NonNull RecyclerView rcv, @NonNull TextView tvFilter, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.imvFilterCount = imvFilterCount;
    this.layoutEmpty = layoutEmpty;
    this.layoutFilter = layoutFilter;
    this.rcv = rcv;
    this.tvFilter = tvFilter;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityPmsSetDevOrSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityPmsSetDevOrSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_activity_pms_set_dev_or_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityPmsSetDevOrSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvFilterCount;
      TextView imvFilterCount = rootView.findViewById(id);
      if (imvFilterCount == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      FamilyLayoutPmsEmptyBinding binding_layoutEmpty = FamilyLayoutPmsEmptyBinding.bind(layoutEmpty);

      id = R.id.layoutFilter;
      LinearLayout layoutFilter = rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      return new FamilyActivityPmsSetDevOrSceneBinding((LinearLayout) rootView, imvFilterCount, binding_layoutEmpty, layoutFilter, rcv, tvFilter, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
