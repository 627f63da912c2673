/*
 * Binds the views of the activator_dialog_find_blue layout to typed public fields, so callers
 * avoid repeated id lookups. Both inflate overloads build the layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only if every one is found. The root must be a ConstraintLayout and is
 * exposed twice, through getRoot and through clRoot. A missing child stops the lookup at the first
 * absent id and raises a NullPointerException naming that id's resource name.
 */
package com.calverex.smart.activator.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.ui.kit.R;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.common.button.ThingCommonButton;

public final class ActivatorDialogFindBlueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThingCommonButton btnGetConnect;

  /**
   * clRoot is the same object as the root view, not a separate child; both come from casting the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ThingSimpleDraweeView imgIcon;

  @NonNull
  public final LinearLayout rlBlue;

  @NonNull
  public final RecyclerView rvBlueList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewEnd;

  /**
   * Private, so a binding exists only after bind has found every required view.
   */
  private ActivatorDialogFindBlueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThingCommonButton btnGetConnect, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView imgClose, @NonNull ThingSimpleDraweeView imgIcon,
      @NonNull LinearLayout rlBlue, @NonNull RecyclerView rvBlueList, @NonNull TextView tvTitle,
      @NonNull View viewEnd) {
    this.rootView = rootView;
    this.btnGetConnect = btnGetConnect;
    this.clRoot = clRoot;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.rlBlue = rlBlue;
    this.rvBlueList = rvBlueList;
    this.tvTitle = tvTitle;
    this.viewEnd = viewEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorDialogFindBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorDialogFindBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view;
    // addView below does the attaching, and when attachToParent is true parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activator_dialog_find_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorDialogFindBlueBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still holding the id that failed, so the code after the
    // block can report it; reaching the return means all seven child lookups succeeded.
    missingId: {
      id = R.id.btn_get_connect;
      ThingCommonButton btnGetConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnGetConnect == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when every child exists.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ThingSimpleDraweeView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.rl_blue;
      LinearLayout rlBlue = ViewBindings.findChildViewById(rootView, id);
      if (rlBlue == null) {
        break missingId;
      }

      id = R.id.rv_blue_list;
      RecyclerView rvBlueList = ViewBindings.findChildViewById(rootView, id);
      if (rvBlueList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      return new ActivatorDialogFindBlueBinding((ConstraintLayout) rootView, btnGetConnect,
          clRoot, imgClose, imgIcon, rlBlue, rvBlueList, tvTitle, viewEnd);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
