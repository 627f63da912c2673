package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.widget.RelativeLayout;

import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementTabBinding;

/**
 * Sizes the shop and home indicators to the widths of their titles; the customer indicator is left
 * as laid out.
 */
class CustomerManagementFragment$1 implements Runnable {
    public final CustomerManagementFragment fragment;

    public CustomerManagementFragment$1(CustomerManagementFragment customerManagementFragment) {
        this.fragment = customerManagementFragment;
    }

    @Override
    public final void run() {
        // getWidth is 0 until layout has run, so this must run after layout. The casts require a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).shopV.getLayoutParams();
        layoutParams.width = ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).shopTv.getWidth();
        ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).shopV.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).homeV.getLayoutParams();
        layoutParams2.width = ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).homeTv.getWidth();
        ((AppFragmentCustomerManagementTabBinding) this.fragment.binding).homeV.setLayoutParams(layoutParams2);
    }
}
