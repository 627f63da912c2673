package com.calverex.smart.device_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.device_detail.R;
import com.calverex.smart.uispecs.component.SwitchButton;

/**
 * A device detail row with a title and a switch on the right (the offline reminder).
 */
public final class DetailItemOfflineWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuListTitle;

  @NonNull
  public final SwitchButton sbSubtitle;

  private DetailItemOfflineWarnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuListTitle, @NonNull SwitchButton sbSubtitle) {
    this.rootView = rootView;
    this.menuListTitle = menuListTitle;
    this.sbSubtitle = sbSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemOfflineWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemOfflineWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_offline_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemOfflineWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_list_title;
      TextView menuListTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuListTitle == null) {
        break missingId;
      }

      id = R.id.sb_subtitle;
      SwitchButton sbSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sbSubtitle == null) {
        break missingId;
      }

      return new DetailItemOfflineWarnBinding((LinearLayout) rootView, menuListTitle, sbSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
