/*
 * Reacts to child clicks in a list adapter by showing a small popup next to the tapped
 * no-commission area. The popup is built on the first such click and cached in the activity's
 * popupWindow field. Later clicks reuse that same window, and only the first click pays for
 * inflating and configuring it.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.search_result.ui.PopupDismissListener;

/**
 *@Description 点击无佣金区域时显示popupwindow的点击监听
 */
class CustomerManagementNoCommissionClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private CustomerManagementActivity activity;

    CustomerManagementNoCommissionClickListener(CustomerManagementActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks on any other child view of the row are ignored.
        if (view.getId() == R.id.ll_no_commission_container) {
            if (activity.popupWindow == null) {
                // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT
                // width and height set below.
                View popupView = LayoutInflater.from(activity).inflate(R.layout.view_customer_manage_no_commission_popupwindow, null);
                activity.popupWindow = new PopupWindow(popupView);
                activity.popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                activity.popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                activity.popupWindow.getContentView().setFocusable(true);
                activity.popupWindow.getContentView().setFocusableInTouchMode(true);
                activity.popupWindow.setOutsideTouchable(true);
                activity.popupWindow.setOnDismissListener(PopupDismissListener.CUSTOMER_MANAGEMENT);
                // Offsets the popup 106 dp left and 77 dp up from the anchor's bottom-left corner;
                // dp2px converts both to pixels for the current screen density.
                activity.popupWindow.showAsDropDown(view,-UiUtil.dp2px(activity,106),-UiUtil.dp2px(activity,77));
            } else {
                // Uses the same offsets as the first show, so the reused window appears in the
                // same place relative to whichever view was tapped.
                activity.popupWindow.showAsDropDown(view,-UiUtil.dp2px(activity,106),-UiUtil.dp2px(activity,77));
            }
        }
    }
}
