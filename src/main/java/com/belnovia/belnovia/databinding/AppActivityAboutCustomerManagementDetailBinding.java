package com.belnovia.belnovia.databinding;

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

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.belnovia.belnovia.R;

/**
 * View binding for a customer's detail in customer management: avatar, name, phone, totals and the customer's orders.
 */
public final class AppActivityAboutCustomerManagementDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularImageView ciItemCustomerListDataAvr;

  @NonNull
  public final RecyclerView rvAppCustomerDetailList;

  @NonNull
  public final TextView tvAppCustomerDetailConsumptionTotal;

  @NonNull
  public final TextView tvAppCustomerDetailEarningsTotal;

  @NonNull
  public final TextView tvAppCustomerDetailNumber;

  @NonNull
  public final TextView tvAppCustomerDetailOrderTotal;

  @NonNull
  public final TextView tvItemCustomerDetailName;

  private AppActivityAboutCustomerManagementDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ciItemCustomerListDataAvr,
      @NonNull RecyclerView rvAppCustomerDetailList,
      @NonNull TextView tvAppCustomerDetailConsumptionTotal,
      @NonNull TextView tvAppCustomerDetailEarningsTotal,
      @NonNull TextView tvAppCustomerDetailNumber,
      @NonNull TextView tvAppCustomerDetailOrderTotal,
      @NonNull TextView tvItemCustomerDetailName) {
    this.rootView = rootView;
    this.ciItemCustomerListDataAvr = ciItemCustomerListDataAvr;
    this.rvAppCustomerDetailList = rvAppCustomerDetailList;
    this.tvAppCustomerDetailConsumptionTotal = tvAppCustomerDetailConsumptionTotal;
    this.tvAppCustomerDetailEarningsTotal = tvAppCustomerDetailEarningsTotal;
    this.tvAppCustomerDetailNumber = tvAppCustomerDetailNumber;
    this.tvAppCustomerDetailOrderTotal = tvAppCustomerDetailOrderTotal;
    this.tvItemCustomerDetailName = tvItemCustomerDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityAboutCustomerManagementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityAboutCustomerManagementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_about_customer_management_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in turn; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static AppActivityAboutCustomerManagementDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ci_item_customer_list_data_avr;
      CircularImageView ciItemCustomerListDataAvr = ViewBindings.findChildViewById(rootView, id);
      if (ciItemCustomerListDataAvr == null) {
        break missingId;
      }

      id = R.id.rv_app_customer_detail_list;
      RecyclerView rvAppCustomerDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppCustomerDetailList == null) {
        break missingId;
      }

      id = R.id.tv_app_customer_detail_consumption_total;
      TextView tvAppCustomerDetailConsumptionTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCustomerDetailConsumptionTotal == null) {
        break missingId;
      }

      id = R.id.tv_app_customer_detail_earnings_total;
      TextView tvAppCustomerDetailEarningsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCustomerDetailEarningsTotal == null) {
        break missingId;
      }

      id = R.id.tv_app_customer_detail_number;
      TextView tvAppCustomerDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCustomerDetailNumber == null) {
        break missingId;
      }

      id = R.id.tv_app_customer_detail_order_total;
      TextView tvAppCustomerDetailOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCustomerDetailOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_item_customer_detail_name;
      TextView tvItemCustomerDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomerDetailName == null) {
        break missingId;
      }

      return new AppActivityAboutCustomerManagementDetailBinding((LinearLayout) rootView, ciItemCustomerListDataAvr, rvAppCustomerDetailList, tvAppCustomerDetailConsumptionTotal, tvAppCustomerDetailEarningsTotal, tvAppCustomerDetailNumber, tvAppCustomerDetailOrderTotal, tvItemCustomerDetailName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
