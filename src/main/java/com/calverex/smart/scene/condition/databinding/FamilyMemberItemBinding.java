package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One home member row: avatar, name and a check image.
 */
public final class FamilyMemberItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellFamilyMember;

  private FamilyMemberItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellFamilyMember) {
    this.rootView = rootView;
    this.cellFamilyMember = cellFamilyMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated family_member_item layout; a missing one is named in the exception. */
  @NonNull
  public static FamilyMemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_family_member;
      ThingCommonCell cellFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (cellFamilyMember == null) {
        break missingId;
      }

      return new FamilyMemberItemBinding((FrameLayout) rootView, cellFamilyMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
