/*
 * Binds the alivc_dialog_screen_cost layout, a NestedScrollView holding a refresh icon, a line
 * container, a RecyclerView and a title, to typed final fields. Either inflate method builds the
 * tree and passes its root to bind. bind looks up the four children in order and returns a binding
 * only if all are found. Otherwise it throws a NullPointerException that names the first missing
 * resource. The RecyclerView is exposed as is; this class sets no adapter or layout manager on it.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcDialogScreenCostBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvActionTitle;

  private AlivcDialogScreenCostBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llLine,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvActionTitle) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llLine = llLine;
    this.recyclerview = recyclerview;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogScreenCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogScreenCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching yields layout params from parent and returns the
    // layout's own root, which addView attaches when requested. A non-null parent is required for
    // that.
    View root = inflater.inflate(R.layout.alivc_dialog_screen_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogScreenCostBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if recyclerview were missing, iv_refresh and ll_line are found, id stays at
    // R.id.recyclerview, and tv_action_title is never looked up before the exception is thrown.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; a different root type throws ClassCastException
      // instead.
      return new AlivcDialogScreenCostBinding((NestedScrollView) rootView, ivRefresh, llLine,
          recyclerview, tvActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
