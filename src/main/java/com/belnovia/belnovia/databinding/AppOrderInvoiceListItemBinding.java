package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for app_order_invoice_list_item, one key/value row of the invoice detail list in
 * OrderInvoiceDetailActivity; both text views are required.
 */
public final class AppOrderInvoiceListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * The arguments map to fields by position, in the order the screen passes them.
   */
  public AppOrderInvoiceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Returns the outer LinearLayout, the view to hand to setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
