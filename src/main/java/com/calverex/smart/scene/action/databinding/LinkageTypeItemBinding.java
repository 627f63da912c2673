package com.calverex.smart.scene.action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.action.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One linkage kind: a cell with its name.
 */
public final class LinkageTypeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellLinkageType;

  private LinkageTypeItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellLinkageType) {
    this.rootView = rootView;
    this.cellLinkageType = cellLinkageType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkageTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkageTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linkage_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated linkage_type_item layout; a missing one is named in the exception. */
  @NonNull
  public static LinkageTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_linkage_type;
      ThingCommonCell cellLinkageType = ViewBindings.findChildViewById(rootView, id);
      if (cellLinkageType == null) {
        break missingId;
      }

      return new LinkageTypeItemBinding((FrameLayout) rootView, cellLinkageType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
