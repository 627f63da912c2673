/*
 * Shows the time-range switch for the customer screen: a radio group with buttons named all, today
 * and week, plus a more button that opens a custom time dialog. initView2 attaches a
 * checked-change listener to the group and a click listener to the more button, and both are built
 * with this fragment. showTimeFilterDialog creates the dialog and hooks its dismissal back to this
 * fragment. It then marks dialogShown before showing the dialog. The public flags and timeType
 * hold state for those listeners to read and set.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.TabCheckedChangeListener;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementChangeTimeBinding;

import unnamed.CallbackDispatcher;

/**
 * @描述: 切换时间的选择
 */
public class CustomerManagementChangeTimeFragment extends BaseFragment<AppFragmentCustomerManagementChangeTimeBinding> {

    public boolean hasSelection;
    public boolean dialogShown;//是否显示dialog
    public boolean pendingRefresh;
    public CustomerManagementFilterTimeDialog timeFilterDialog;//自定义时间选择器
    public int timeType;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_customer_management_change_time;
    }

    @Override
    public AppFragmentCustomerManagementChangeTimeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with a null parent, ignoring container, then checks each required view in
        // order. missingId is updated before each lookup so the exception names the first one
        // absent; for example, a missing week button yields an error naming R.id.week. The root
        // must be a LinearLayout for the final cast to succeed.
        View view = inflater.inflate(R.layout.app_fragment_customer_management_change_time, null, false);
        int missingId = R.id.all;
        RadioButton allButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.all);
        if (allButton != null) {
            missingId = R.id.more;
            RadioButton moreButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.more);
            if (moreButton != null) {
                missingId = R.id.rg;
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg);
                if (radioGroup != null) {
                    missingId = R.id.today;
                    RadioButton todayButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.today);
                    if (todayButton != null) {
                        missingId = R.id.week;
                        RadioButton weekButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.week);
                        if (weekButton != null) {
                            return new AppFragmentCustomerManagementChangeTimeBinding((LinearLayout) view, allButton,
                                    moreButton, radioGroup, todayButton, weekButton);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView2(View view) {
        //切换时间的sector监听
        binding.rg.setOnCheckedChangeListener(new TabCheckedChangeListener(this, 1));
        //自定义时间的radio监听
        binding.more.setOnClickListener(new ActionClickListener(this, 17));
    }

    /**
     * 自定义时间选择
     */
    public void showTimeFilterDialog() {
        // A new dialog is created on every call, replacing any earlier one held in
        // timeFilterDialog.
        timeFilterDialog = new CustomerManagementFilterTimeDialog();
        // The dismiss listener is attached before show, so it is already in place for any
        // dismissal.
        timeFilterDialog.dismissListener = new CallbackDispatcher(this, 27);
        // Set just before the dialog is shown; this class never sets it back to false.
        dialogShown = true;
        // The parent fragment manager is used, so the dialog is held by the host of this fragment,
        // and the tag identifies it there.
        timeFilterDialog.show(getParentFragmentManager(), "mCustomerManagementFilterTimeDialog");
    }

}
