/*
 * Reacts to child clicks in the service list of OrderServerActivity and reports server failures
 * for it. onItemChildClick reads the clicked OrderServerBean.ListBean by position. For the phone
 * text or phone icon, it opens a bottom sheet whose call button leads to
 * ServerActionClickListener's call confirmation. onFailure2 clears the loading indicator and
 * toasts the server message.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderServerBean;

import java.util.Objects;

public final class ServerItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener, BaseViewModel.IServerFailureObserver {

    public final OrderServerActivity activity;

    public ServerItemChildClickListener(OrderServerActivity orderServerActivity) {
        this.activity = orderServerActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        OrderServerActivity orderServerActivity = this.activity;
        Objects.requireNonNull(orderServerActivity);
        // The adapter's data must hold ListBean items; position indexes that list directly.
        OrderServerBean.ListBean listBean = (OrderServerBean.ListBean) baseQuickAdapter.data.get(position);
        // Clicks on any other child view are ignored.
        if (view.getId() == R.id.tv_order_server_master_phone || view.getId() == R.id.tv_order_server_master_phone_icon) {
            String phone = listBean.getPhone();
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(orderServerActivity);
            View contentView = LayoutInflater.from(orderServerActivity).inflate(R.layout.app_dialog_bottom_sheet_tel, null);
            SuperButton phoneButton = (SuperButton) contentView.findViewById(R.id.tv_phone);
            SuperButton imButton = (SuperButton) contentView.findViewById(R.id.tv_im);
            View cancelView = contentView.findViewById(R.id.tv_bottom_cancel);
            // In this sheet the tv_im button is always hidden.
            imButton.setVisibility(View.GONE);
            phoneButton.setText("呼叫 " + phone);
            phoneButton.setVisibility(View.VISIBLE);
            // Type 1 selects the call confirmation path in ServerActionClickListener, which gets
            // this sheet to dismiss and the phone to dial.
            phoneButton.setOnClickListener(new ServerActionClickListener(orderServerActivity, bottomSheetDialog, phone, 1));
            cancelView.setOnClickListener(new DismissClickListener(bottomSheetDialog, 1));
            bottomSheetDialog.setContentView(contentView);
            bottomSheetDialog.show();
            // The sheet's container view is found in the dialog window after show and given a
            // transparent background.
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        OrderServerActivity orderServerActivity = this.activity;
        // A failure both ends the loading state and shows the server message to the user.
        orderServerActivity.hideCommonLoading();
        orderServerActivity.showToast(message);
    }
}
