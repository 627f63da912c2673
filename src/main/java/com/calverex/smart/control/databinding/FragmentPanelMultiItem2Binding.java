/*
 * Binds the fragment_panel_multi_item2 layout: a LinearLayout root with a LinearLayoutCompat, a
 * RecyclerView, a SwitchButton and a TextView. Inflate loads the layout and optionally adds it to
 * a parent. Bind resolves the four children by id, in order, and either returns an instance with
 * typed references or throws NullPointerException naming the first missing id.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;
import com.calverex.smart.uispecs.component.SwitchButton;

public final class FragmentPanelMultiItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llSwitch;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as the project's SwitchButton, so the view with id switch_open_link must be that class
   * or a subclass, or bind throws ClassCastException at this lookup.
   */
  @NonNull
  public final SwitchButton switchOpenLink;

  @NonNull
  public final TextView tvControlGroupName;

  private FragmentPanelMultiItem2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llSwitch, @NonNull RecyclerView rvList,
      @NonNull SwitchButton switchOpenLink, @NonNull TextView tvControlGroupName) {
    this.rootView = rootView;
    this.llSwitch = llSwitch;
    this.rvList = rvList;
    this.switchOpenLink = switchOpenLink;
    this.tvControlGroupName = tvControlGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelMultiItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelMultiItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the root goes to parent only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_panel_multi_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelMultiItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_switch;
      LinearLayoutCompat llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      // If ll_switch is present but rvList is missing, the error names rvList; had both been
      // absent, ll_switch would be named instead.
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.switch_open_link;
      SwitchButton switchOpenLink = rootView.findViewById(id);
      if (switchOpenLink == null) {
        break missingId;
      }

      id = R.id.tv_control_group_name;
      TextView tvControlGroupName = rootView.findViewById(id);
      if (tvControlGroupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new FragmentPanelMultiItem2Binding((LinearLayout) rootView, llSwitch, rvList,
          switchOpenLink, tvControlGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
