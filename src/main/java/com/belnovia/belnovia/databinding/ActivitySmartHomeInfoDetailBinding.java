package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

/**
 * View binding for a smart home device's detail screen: the name row, its text, the unbind and open-account entries.
 */
public final class ActivitySmartHomeInfoDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView openView;

  @NonNull
  public final TextView unbindView;

  private ActivitySmartHomeInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout nameLayout,
      @NonNull TextView nameText,
      @NonNull TextView openView,
      @NonNull TextView unbindView) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.openView = openView;
    this.unbindView = unbindView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartHomeInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartHomeInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_home_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in turn; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static ActivitySmartHomeInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.open_view;
      TextView openView = ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      id = R.id.unbind_view;
      TextView unbindView = ViewBindings.findChildViewById(rootView, id);
      if (unbindView == null) {
        break missingId;
      }

      return new ActivitySmartHomeInfoDetailBinding((LinearLayout) rootView, nameLayout, nameText, openView, unbindView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
