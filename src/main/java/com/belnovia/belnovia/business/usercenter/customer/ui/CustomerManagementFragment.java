/*
 * Shows a three-tab header for customer, shop and home service. initView2 gives each tab a click
 * listener that carries its index 0 to 2. updateTabState highlights the chosen tab and resets the
 * other two. It then writes the index into the type of the shared singleton request form and calls
 * that handler's time change listener so the list can reload. Nothing in this class assigns
 * currentTab or selects a starting tab.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementTabBinding;

/**
 * 客户管理页
 */
public class CustomerManagementFragment extends BaseFragment {

    /**
     * Mirrors CustomerManagementTabFragment.DEFAULT_TAB, which is 0.
     */
    public static final int DEFAULT_TAB = CustomerManagementTabFragment.DEFAULT_TAB;

    /**
     * 当前所在的Tab页
     */
    public int currentTab;

    @Override
    public final void initView2(View view) {
        ((AppFragmentCustomerManagementTabBinding) binding).customerRl.setOnClickListener(new CustomerManagementFragmentClickListener(this, 0));
        ((AppFragmentCustomerManagementTabBinding) binding).shopRl.setOnClickListener(new CustomerManagementFragmentClickListener(this, 1));
        ((AppFragmentCustomerManagementTabBinding) binding).homeTv.setOnClickListener(new CustomerManagementFragmentClickListener(this, 2));
    }

    /**
     * 更新Tab的状态
     */
    public final void updateTabState(int tab) {
        // A value outside 0 to 2 leaves the tab visuals unchanged but still sets the form type and
        // notifies the listener.
        if (tab == 0) { // 顾客
            highlightTab(((AppFragmentCustomerManagementTabBinding) binding).customerTv, ((AppFragmentCustomerManagementTabBinding) binding).customerV);
            resetTab(((AppFragmentCustomerManagementTabBinding) binding).shopTv, ((AppFragmentCustomerManagementTabBinding) binding).shopV);
            resetTab(((AppFragmentCustomerManagementTabBinding) binding).homeTv, ((AppFragmentCustomerManagementTabBinding) binding).homeV);
        } else if (tab == 1) { // 门店
            resetTab(((AppFragmentCustomerManagementTabBinding) binding).customerTv, ((AppFragmentCustomerManagementTabBinding) binding).customerV);
            highlightTab(((AppFragmentCustomerManagementTabBinding) binding).shopTv, ((AppFragmentCustomerManagementTabBinding) binding).shopV);
            resetTab(((AppFragmentCustomerManagementTabBinding) binding).homeTv, ((AppFragmentCustomerManagementTabBinding) binding).homeV);
        } else if (tab == 2) { // 家政
            resetTab(((AppFragmentCustomerManagementTabBinding) binding).customerTv, ((AppFragmentCustomerManagementTabBinding) binding).customerV);
            resetTab(((AppFragmentCustomerManagementTabBinding) binding).shopTv, ((AppFragmentCustomerManagementTabBinding) binding).shopV);
            highlightTab(((AppFragmentCustomerManagementTabBinding) binding).homeTv, ((AppFragmentCustomerManagementTabBinding) binding).homeV);
        }
        // 通知更新数据
        CustomerRequestDataHandler handler = CustomerRequestDataHandler.getInstance();
        // The form is shared through the singleton, so every reader of it sees this tab as its
        // type.
        handler.requestForm.setType(tab);
        CustomerRequestDataHandler.ICustomerTimeChangeListener listener = handler.timeChangeListener;
        // With no listener registered, only the form changes and no reload is triggered.
        if (listener != null) {
            listener.onTimeChanged(handler.requestForm);
        }
    }


    /**
     * 高亮显示Tab标题
     */
    public final void highlightTab(TextView tabText, View indicator) {
        // The indicator is made visible; resetTab uses INVISIBLE instead of GONE, so indicators
        // keep their space and the layout does not shift when switching.
        tabText.setTextColor(getResources().getColor(R.color.color_f24444));
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * 重置Tab
     */
    public final void resetTab(TextView tabText, View indicator) {
        tabText.setTextColor(getResources().getColor(R.color.color_333333));
        indicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_customer_management_tab;
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container, so the root view's layout attributes from XML are not
        // applied as parent layout params.
        return AppFragmentCustomerManagementTabBinding.inflate(inflater);
    }

}
