/*
 * Binds the customer-management tab layout: inflate loads the layout and looks up nine child views
 * by id in a fixed order, stopping at the first one it cannot find. When every lookup succeeds it
 * casts the root to LinearLayout and builds the binding through the constructor, which only stores
 * the references it is given; getRoot then returns that root. A missing id ends in a
 * NullPointerException whose message names the resource.
 */
package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

public final class AppFragmentCustomerManagementTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customerRl;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final View customerV;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final View homeV;

  @NonNull
  public final RelativeLayout shopRl;

  @NonNull
  public final TextView shopTv;

  @NonNull
  public final View shopV;

  public AppFragmentCustomerManagementTabBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customerRl, @NonNull TextView customerTv, @NonNull View customerV,
      @NonNull TextView homeTv, @NonNull View homeV, @NonNull RelativeLayout shopRl,
      @NonNull TextView shopTv, @NonNull View shopV) {
    this.rootView = rootView;
    this.customerRl = customerRl;
    this.customerTv = customerTv;
    this.customerV = customerV;
    this.homeTv = homeTv;
    this.homeV = homeV;
    this.shopRl = shopRl;
    this.shopTv = shopTv;
    this.shopV = shopV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentCustomerManagementTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root view,
    // detached, so the caller must add it to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.app_fragment_customer_management_tab, null, false);
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path;
    // the block cannot finish normally because its last statement returns.
    missingId: {
      id = R.id.customer_rl;
      RelativeLayout customerRl = ViewBindings.findChildViewById(rootView, id);
      if (customerRl == null) {
        break missingId;
      }

      id = R.id.customer_tv;
      TextView customerTv = ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.customer_v;
      View customerV = ViewBindings.findChildViewById(rootView, id);
      if (customerV == null) {
        break missingId;
      }

      id = R.id.home_rl;
      RelativeLayout homeRl = ViewBindings.findChildViewById(rootView, id);
      if (homeRl == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.home_v;
      View homeV = ViewBindings.findChildViewById(rootView, id);
      if (homeV == null) {
        break missingId;
      }

      id = R.id.shop_rl;
      RelativeLayout shopRl = ViewBindings.findChildViewById(rootView, id);
      if (shopRl == null) {
        break missingId;
      }

      id = R.id.shop_tv;
      TextView shopTv = ViewBindings.findChildViewById(rootView, id);
      if (shopTv == null) {
        break missingId;
      }

      id = R.id.shop_v;
      View shopV = ViewBindings.findChildViewById(rootView, id);
      if (shopV == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; if it is not, this throws
      // ClassCastException instead of the missing-view error.
      return new AppFragmentCustomerManagementTabBinding((LinearLayout) rootView, customerRl,
          customerTv, customerV, homeTv, homeV, shopRl, shopTv, shopV);
    }
    // Reached only through a break, so id is the first lookup that failed: if customer_tv is
    // absent, id is R.id.customer_tv and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
