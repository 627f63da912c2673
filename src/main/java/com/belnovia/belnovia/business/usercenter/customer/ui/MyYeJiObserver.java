/*
 * Applies LiveData results to MyYeJiActivity, with mode choosing the payload: 0 for the totals
 * header, 1 for a page of customers, anything else for a page of orders. Totals fill the header
 * and the tab fragment's order counts, and they start the customer list when firstLoad is set.
 * List pages switch between the list and the empty layout, and only one adapter is kept: showing
 * customers drops the order adapter, and the reverse. A missing adapter is built and set on
 * customerList; an existing one is handed the page through a(), and refreshLayout's load-more is
 * finished.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerTotalBean;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerListAdapter;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerOrderListAdapter;
import com.belnovia.belnovia.databinding.AppActivityAboutCustomerManagementBinding;
import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementTabBinding;

public final class MyYeJiObserver implements Observer {

    public final MyYeJiActivity activity;
    public final int mode;

    public MyYeJiObserver(MyYeJiActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object o) {
        switch (mode) {
            case 0: {//top量
                // Loading is hidden and the root is shown even when the value is null, so the
                // screen appears without header data.
                activity.hideCommonLoading();
                ((AppActivityAboutCustomerManagementBinding) activity.binding).rootLayout.setVisibility(View.VISIBLE);
                if (o != null) {
                    CustomerTotalBean customerTotalBean = (CustomerTotalBean) o;
                    ((AppActivityAboutCustomerManagementBinding) activity.binding).titleText.setText(customerTotalBean.getGold());
                    ((AppActivityAboutCustomerManagementBinding) activity.binding).actionText.setText(activity.getString(R.string.my_coin_usable_amount, StringUtil.fenToYuan(customerTotalBean.getGold())));
                    // tabFragment may not exist yet, and the order counts are then skipped.
                    CustomerManagementTabFragment fragment = activity.tabFragment;
                    if (fragment != null) {
                        ((AppFragmentCustomerManagementTabBinding) fragment.binding).shopTv.setText("商城订单(" + customerTotalBean.getMqjTotal() + ")");
                        ((AppFragmentCustomerManagementTabBinding) fragment.binding).homeTv.setText("到家订单(" + customerTotalBean.getDjTotal() + ")");
                        ((AppFragmentCustomerManagementTabBinding) fragment.binding).rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((AppFragmentCustomerManagementTabBinding) fragment.binding).rootView.requestLayout();
                            }
                        }, 20L);
                    }
                }
                // When firstLoad is set, the customer list is fetched only after the totals
                // arrive; onTimeChanged clears the flag because it requests the list itself.
                if (activity.firstLoad) {
                    activity.refreshCustomers();
                }
                break;
            }
            case 1: {//客户列表接口
                activity.hideCommonLoading();
                // A null result is shown the same way as an empty first page.
                if (o == null) {
                    ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.setVisibility(View.GONE);
                    ((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    CustomerListBean listBean = (CustomerListBean) o;
                    // Only an empty page 1 shows the empty layout; an empty later page, e.g. page
                    // 3 with no rows, still goes to the adapter, so earlier rows stay on screen.
                    if (listBean.getPage() == 1 && listBean.getList().size() == 0) {
                        ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.setVisibility(View.GONE);
                        ((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.getVisibility() != View.VISIBLE) {
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.getVisibility() != View.GONE) {
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.setVisibility(View.GONE);
                        }
                        // Dropping the order adapter means a later switch back to orders builds a
                        // new one instead of adding to the old rows.
                        activity.customerOrderListAdapter = null;
                        // A new adapter starts from this page; an existing one receives the list
                        // through a(), and refreshLayout's load-more is finished.
                        if (activity.customerListAdapter == null) {
                            activity.customerListAdapter = new CustomerListAdapter(listBean.getList());
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).customerList.setAdapter(activity.customerListAdapter);
                        } else {
                            activity.customerListAdapter.a(listBean.getList());
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.finishLoadMore();
                        }
                    }
                }
                break;
            }
            // Any mode other than 0 and 1 handles an order page, mirroring the customer branch
            // with the roles of the two adapters swapped.
            default: {//订单接口
                activity.hideCommonLoading();
                if (o == null) {
                    ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.setVisibility(View.GONE);
                    ((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    CustomerOrderListBean orderListBean = (CustomerOrderListBean) o;
                    if (orderListBean.getPage() == 1 && orderListBean.getOrderList().size() == 0) {
                        ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.setVisibility(View.GONE);
                        ((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.getVisibility() != View.VISIBLE) {
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.getVisibility() != View.GONE) {
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).emptyLayout.setVisibility(View.GONE);
                        }
                        // Clearing the customer adapter forces a new one to be built when
                        // customers are shown again.
                        activity.customerListAdapter = null;
                        if (activity.customerOrderListAdapter == null) {
                            CustomerOrderListAdapter orderListAdapter = new CustomerOrderListAdapter(orderListBean.getOrderList());
                            activity.customerOrderListAdapter = orderListAdapter;
                            // Only a newly built order adapter gets the look listener. It opens a
                            // CustomerManagementOrderDialog for the tapped order, stores it in
                            // activity.dialog and gives it activity::onLook as its callback.
                            orderListAdapter.onLookListener = new MyYeJiActivity.MyYeJiOrderItemClickListener() {
                                @Override
                                public void onLook(CustomerOrderListBean.OrderInfo orderListDTO) {
                                    activity.dialog = new CustomerManagementOrderDialog(activity, orderListDTO, activity::onLook);
                                    activity.dialog.show();
                                }
                            };
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).customerList.setAdapter(orderListAdapter);
                        } else {
                            // This path only adds rows and leaves onLookListener as it was set
                            // when the adapter was built.
                            activity.customerOrderListAdapter.a(orderListBean.getOrderList());
                            ((AppActivityAboutCustomerManagementBinding) activity.binding).refreshLayout.finishLoadMore();
                        }
                    }
                }
                break;
            }
        }
    }
}
