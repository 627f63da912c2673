/*
 * Binds the control_dev_switch_item layout: a CardView root with two LinearLayoutCompat
 * containers, a SimpleDraweeView icon and five text views. Inflate loads the layout without
 * letting the inflater attach it, optionally adds it to a parent, then calls bind. Bind resolves
 * the eight children by id in a fixed order and builds the instance, or throws
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.control.R;

public final class ControlDevSwitchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat clContent;

  /**
   * A Fresco view, which loads its image through Fresco's pipeline, for example from a URI.
   */
  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvControlDeviceName;

  @NonNull
  public final TextView tvControlRoomName;

  @NonNull
  public final TextView tvControlSwitchName;

  @NonNull
  public final TextView tvDelete;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so the view with id tv_device_notice
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDeviceNotice;

  private ControlDevSwitchItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat clContent, @NonNull SimpleDraweeView ivIcon,
      @NonNull LinearLayoutCompat llContent, @NonNull TextView tvControlDeviceName,
      @NonNull TextView tvControlRoomName, @NonNull TextView tvControlSwitchName,
      @NonNull TextView tvDelete, @NonNull AppCompatTextView tvDeviceNotice) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvControlDeviceName = tvControlDeviceName;
    this.tvControlRoomName = tvControlRoomName;
    this.tvControlSwitchName = tvControlSwitchName;
    this.tvDelete = tvDelete;
    this.tvDeviceNotice = tvDeviceNotice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDevSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDevSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is always the layout's own
    // CardView; attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.control_dev_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDevSwitchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so the break carries the id that failed; for
    // example, a layout that has the six views before tvDelete but lacks tvDelete reports
    // tvDelete.
    missingId: {
      id = R.id.cl_content;
      LinearLayoutCompat clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      SimpleDraweeView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_control_device_name;
      TextView tvControlDeviceName = rootView.findViewById(id);
      if (tvControlDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_control_room_name;
      TextView tvControlRoomName = rootView.findViewById(id);
      if (tvControlRoomName == null) {
        break missingId;
      }

      id = R.id.tv_control_switch_name;
      TextView tvControlSwitchName = rootView.findViewById(id);
      if (tvControlSwitchName == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_notice;
      AppCompatTextView tvDeviceNotice = rootView.findViewById(id);
      if (tvDeviceNotice == null) {
        break missingId;
      }

      // All eight views were found; the cast to CardView throws ClassCastException if the layout's
      // root is another type.
      return new ControlDevSwitchItemBinding((CardView) rootView, clContent, ivIcon, llContent,
          tvControlDeviceName, tvControlRoomName, tvControlSwitchName, tvDelete, tvDeviceNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
