/*
 * A BaseQuickAdapter child-click listener whose handler ignores every click, so an adapter given
 * it does nothing when row child views are tapped.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui;

import android.view.View;

import com.belnovia.library.adapter.base.BaseQuickAdapter;

class CustomerDetailIgnoredChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
