/*
 * Binds a sign-in day item layout by checking that nine required child views exist under a
 * ConstraintLayout root, then wrapping that root. bind tries the ids in a fixed order inside a
 * labeled block, recording the current id before each lookup. The first missing child breaks out
 * of the block, and its resource name goes into a NullPointerException. Only the root view is kept
 * in the binding it returns.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.belnovia.belnovia.R;

public final class AppItemSignInDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores the given root as is; it does not check the children, so bind is the path that verifies
   * the layout.
   */
  public AppItemSignInDayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemSignInDayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still names the child that was
    // missing. For example, if tv_sign_in is absent, the error names tv_sign_in and the later ids
    // are never tried.
    missingId: {
      id = R.id.iv_sign_in_bg;
      ImageView ivSignInBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInBg == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_status;
      ImageView ivSignInStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInStatus == null) {
        break missingId;
      }

      id = R.id.ll_sign_in;
      RelativeLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_status;
      LinearLayoutShape llSignInStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSignInStatus == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_title;
      LinearLayout llSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSignInTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_desc;
      TextView tvSignInDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_status;
      TextView tvSignInStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInStatus == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other view type throws
      // ClassCastException even after every child check passes.
      return new AppItemSignInDayBinding((ConstraintLayout) rootView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
