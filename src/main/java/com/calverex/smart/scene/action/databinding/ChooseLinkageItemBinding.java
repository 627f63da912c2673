package com.calverex.smart.scene.action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.action.R;
import com.calverex.smart.uispecs.component.CheckBox;

/**
 * One smart to choose: its name, hint and check box, on a rounded background.
 */
public final class ChooseLinkageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLinkage;

  @NonNull
  public final TextView tvLinkageName;

  @NonNull
  public final TextView tvLinkageHint;

  private ChooseLinkageItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLinkage, @NonNull TextView tvLinkageName, @NonNull TextView tvLinkageHint) {
    this.rootView = rootView;
    this.cbLinkage = cbLinkage;
    this.tvLinkageName = tvLinkageName;
    this.tvLinkageHint = tvLinkageHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLinkageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLinkageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_linkage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated choose_linkage_item layout; a missing one is named in the exception. */
  @NonNull
  public static ChooseLinkageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_linkage;
      CheckBox cbLinkage = ViewBindings.findChildViewById(rootView, id);
      if (cbLinkage == null) {
        break missingId;
      }

      id = R.id.tv_linkage_name;
      TextView tvLinkageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkageName == null) {
        break missingId;
      }

      id = R.id.tv_linkage_hint;
      TextView tvLinkageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkageHint == null) {
        break missingId;
      }

      return new ChooseLinkageItemBinding((LinearLayout) rootView, cbLinkage, tvLinkageName, tvLinkageHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
