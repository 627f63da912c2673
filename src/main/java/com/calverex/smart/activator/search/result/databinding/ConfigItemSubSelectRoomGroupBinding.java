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

/**
 * View binding for config_item_sub_select_room_group: one room group: its title and its rooms.
 */
public final class ConfigItemSubSelectRoomGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final RecyclerView rcvRooms;

  private ConfigItemSubSelectRoomGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTagTitle, @NonNull RecyclerView rcvRooms) {
    this.rootView = rootView;
    this.tvTagTitle = tvTagTitle;
    this.rcvRooms = rcvRooms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigItemSubSelectRoomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigItemSubSelectRoomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.config_item_sub_select_room_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigItemSubSelectRoomGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.rcvRooms;
      RecyclerView rcvRooms = ViewBindings.findChildViewById(rootView, id);
      if (rcvRooms == null) {
        break missingId;
      }

      return new ConfigItemSubSelectRoomGroupBinding((LinearLayout) rootView, tvTagTitle, rcvRooms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
