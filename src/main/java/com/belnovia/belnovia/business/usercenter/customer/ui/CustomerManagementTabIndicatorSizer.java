/*
 * A Runnable that makes the shop and home indicator views of CustomerManagementTabFragment as wide
 * as their label texts. getWidth is 0 until layout, so it must run after the header has been laid
 * out. The customer indicator is left at its layout width.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.widget.RelativeLayout;

import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementTabBinding;

class CustomerManagementTabIndicatorSizer implements Runnable {
    public final CustomerManagementTabFragment fragment;

    public CustomerManagementTabIndicatorSizer(CustomerManagementTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams shopLayoutParams = (RelativeLayout.LayoutParams) ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).shopV.getLayoutParams();
        // Before layout this width is 0 and the indicator collapses.
        shopLayoutParams.width = ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).shopTv.getWidth();
        ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).shopV.setLayoutParams(shopLayoutParams);
        RelativeLayout.LayoutParams homeLayoutParams = (RelativeLayout.LayoutParams) ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).homeV.getLayoutParams();
        homeLayoutParams.width = ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).homeTv.getWidth();
        ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).homeV.setLayoutParams(homeLayoutParams);
    }
}
