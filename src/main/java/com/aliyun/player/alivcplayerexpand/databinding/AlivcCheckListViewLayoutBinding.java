/*
 * Binds the alivc_check_list_view_layout layout: a RelativeLayout root holding a RecyclerView list
 * and a close TextView. inflate creates the views from the layout and delegates to bind. bind
 * finds the list, casts the root to fill checkListViewLayout, then finds the close text. The root
 * fills two fields, rootView for getRoot and checkListViewLayout, and bind gives back either a
 * complete binding or an exception naming the first missing view.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcCheckListViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView checkListView;

  @NonNull
  public final RelativeLayout checkListViewLayout;

  @NonNull
  public final TextView tvCloseBottomCheck;

  private AlivcCheckListViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView checkListView, @NonNull RelativeLayout checkListViewLayout,
      @NonNull TextView tvCloseBottomCheck) {
    this.rootView = rootView;
    this.checkListView = checkListView;
    this.checkListViewLayout = checkListViewLayout;
    this.tvCloseBottomCheck = tvCloseBottomCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcCheckListViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcCheckListViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that addView below is the only attach path; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alivc_check_list_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcCheckListViewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A missing list breaks out before the root cast below runs, so that case reports the
      // missing id rather than a ClassCastException.
      id = R.id.check_list_view;
      RecyclerView checkListView = ViewBindings.findChildViewById(rootView, id);
      if (checkListView == null) {
        break missingId;
      }

      // No lookup: the root is the layout field, and it must be a RelativeLayout for this cast and
      // the one in the constructor call.
      RelativeLayout checkListViewLayout = (RelativeLayout) rootView;

      id = R.id.tv_close_bottom_check;
      TextView tvCloseBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBottomCheck == null) {
        break missingId;
      }

      return new AlivcCheckListViewLayoutBinding((RelativeLayout) rootView, checkListView,
          checkListViewLayout, tvCloseBottomCheck);
    }
    // Only a break reaches this point; id is the failed lookup, resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
