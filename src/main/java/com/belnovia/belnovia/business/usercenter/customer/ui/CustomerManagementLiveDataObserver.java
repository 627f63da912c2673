package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerTotalBean;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerListAdapter;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerOrderListAdapter;
import com.belnovia.belnovia.databinding.AppActivityAboutMyCustomerBinding;
import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementTabBinding;
import com.syverio.commonutilslib.StringUtil;

/**
 * The customer management screen's observer of its three streams: mode 0 the totals, mode 1 the
 * customer list and any other mode the order list. The value is cast to the bean of that mode, so
 * the mode must match the stream observed.
 */
public final class CustomerManagementLiveDataObserver implements Observer {

    public final CustomerManagementActivity activity;
    public final int mode;

    public CustomerManagementLiveDataObserver(CustomerManagementActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object o) {
        AppActivityAboutMyCustomerBinding binding = activity.binding;
        switch (mode) {
            case 0: {
                // Loading is hidden even when the value is null, so a failed totals request
                // still reveals the page.
                activity.hideCommonLoading();
                if (o != null) {
                    CustomerTotalBean totalBean = (CustomerTotalBean) o;
                    binding.titleText.setText(totalBean.getGold());
                    binding.actionText.setText(activity.getString(R.string.my_coin_usable_amount,
                            StringUtil.fenToYuan(totalBean.getGold())));
                    CustomerManagementFragment fragment = activity.managementFragment;
                    if (fragment != null && fragment.binding != null) {
                        AppFragmentCustomerManagementTabBinding tabBinding = (AppFragmentCustomerManagementTabBinding) fragment.binding;
                        tabBinding.shopTv.setText("商城订单(" + totalBean.getMqjTotal() + ")");
                        tabBinding.homeTv.setText("到家订单(" + totalBean.getDjTotal() + ")");
                    }
                }
                // Only the first load chains the customer list after the totals; a time change
                // asks for the list itself.
                if (activity.firstLoad) {
                    activity.refreshCustomers();
                }
                break;
            }
            case 1: {
                activity.hideCommonLoading();
                binding.srl.finishRefresh();
                CustomerListBean listBean = (CustomerListBean) o;
                // A null result, or an empty first page, shows the empty view. An empty later page
                // leaves the list as it is.
                if (listBean == null || (listBean.getPage() == 1 && (listBean.getList() == null || listBean.getList().size() == 0))) {
                    binding.srl.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    break;
                }
                binding.srl.setVisibility(View.VISIBLE);
                binding.emptyLayout.setVisibility(View.GONE);
                // Only one adapter is kept at a time, so a switch back to orders builds a fresh one.
                activity.customerOrderListAdapter = null;
                if (activity.customerListAdapter == null || listBean.getPage() == 1) {
                    activity.customerListAdapter = new CustomerListAdapter(listBean.getList());
                    binding.listItem.setAdapter(activity.customerListAdapter);
                } else {
                    activity.customerListAdapter.addData(listBean.getList());
                    binding.srl.finishLoadMore();
                }
                break;
            }
            default: {
                activity.hideCommonLoading();
                binding.srl.finishRefresh();
                CustomerOrderListBean orderListBean = (CustomerOrderListBean) o;
                if (orderListBean == null || (orderListBean.getPage() == 1 && (orderListBean.getOrderList() == null || orderListBean.getOrderList().size() == 0))) {
                    binding.srl.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    break;
                }
                binding.srl.setVisibility(View.VISIBLE);
                binding.emptyLayout.setVisibility(View.GONE);
                activity.customerListAdapter = null;
                if (activity.customerOrderListAdapter == null || orderListBean.getPage() == 1) {
                    activity.customerOrderListAdapter = new CustomerOrderListAdapter(orderListBean.getOrderList());
                    activity.customerOrderListAdapter.mOnItemChildClickListener = new CustomerManagementNoCommissionClickListener(activity);
                    binding.listItem.setAdapter(activity.customerOrderListAdapter);
                } else {
                    activity.customerOrderListAdapter.addData(orderListBean.getOrderList());
                    binding.srl.finishLoadMore();
                }
                break;
            }
        }
    }
}
