package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;

/**
 * View binding for activator_edit_device_info_dialog_view: the added device's edit dialog: name, home card, room choice.
 */
public final class ActivatorEditDeviceInfoDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonClearEditText devieNameEt;

  @NonNull
  public final TextView tvHomecard;

  @NonNull
  public final TextView tvHomecardAdd;

  @NonNull
  public final TextView tvRoomBind;

  @NonNull
  public final RecyclerView roomRv;

  private ActivatorEditDeviceInfoDialogViewBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonClearEditText devieNameEt, @NonNull TextView tvHomecard, @NonNull TextView tvHomecardAdd, @NonNull TextView tvRoomBind, @NonNull RecyclerView roomRv) {
    this.rootView = rootView;
    this.devieNameEt = devieNameEt;
    this.tvHomecard = tvHomecard;
    this.tvHomecardAdd = tvHomecardAdd;
    this.tvRoomBind = tvRoomBind;
    this.roomRv = roomRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorEditDeviceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorEditDeviceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_edit_device_info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorEditDeviceInfoDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.devie_name_et;
      ThingCommonClearEditText devieNameEt = ViewBindings.findChildViewById(rootView, id);
      if (devieNameEt == null) {
        break missingId;
      }

      id = R.id.tv_homecard;
      TextView tvHomecard = ViewBindings.findChildViewById(rootView, id);
      if (tvHomecard == null) {
        break missingId;
      }

      id = R.id.tv_homecard_add;
      TextView tvHomecardAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvHomecardAdd == null) {
        break missingId;
      }

      id = R.id.tv_room_bind;
      TextView tvRoomBind = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBind == null) {
        break missingId;
      }

      id = R.id.room_rv;
      RecyclerView roomRv = ViewBindings.findChildViewById(rootView, id);
      if (roomRv == null) {
        break missingId;
      }

      return new ActivatorEditDeviceInfoDialogViewBinding((LinearLayout) rootView, devieNameEt, tvHomecard, tvHomecardAdd, tvRoomBind, roomRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
