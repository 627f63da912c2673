/*
 * Handles two clicks on order service screens, with the type deciding how the three untyped fields
 * host, target and extra are cast. Type 0 expects a ProductListAdapter, a GoodsExtService and a
 * ShopListItemBean, and opens a DeliveryTimeDialog for that service. Any other type expects an
 * OrderServerActivity, a BottomSheetDialog and a phone string, and replaces the sheet with a call
 * confirmation.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.business.order.orderdetail.model.GoodsExtService;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;

import java.util.Objects;

public final class ServerActionClickListener implements View.OnClickListener {
    public final int type;

    public ServerActionClickListener(Object host, Object target, Object extra, int type) {
        this.type = type;
        this.host = host;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type != 0) {
            OrderServerActivity orderServerActivity = (OrderServerActivity) this.host;
            AppCompatDialog appCompatDialog = (BottomSheetDialog) this.target;
            String phone = (String) this.extra;
            Objects.requireNonNull(orderServerActivity);
            // The bottom sheet is dismissed before the confirm dialog is shown.
            // CallPhoneConfirmListener receives the activity and the phone number for the confirm
            // action.
            appCompatDialog.dismiss();
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.type = 1;
            builder.title = "拨打电话";
            builder.content = phone;
            builder.confirmMsg = "呼叫";
            builder.cancelMsg = "取消";
            builder.setListener(new CallPhoneConfirmListener(orderServerActivity, phone));
            builder.show(orderServerActivity.getSupportFragmentManager());
            return;
        }
        OrderDetailActivity.ProductListAdapter productListAdapter = (OrderDetailActivity.ProductListAdapter) this.host;
        GoodsExtService goodsExtService = (GoodsExtService) this.target;
        ShopListItemBean shopListItemBean = (ShopListItemBean) this.extra;
        int deliveryPackageNumber = productListAdapter.orderDetail.getDeliveryPackageNumber();
        DeliveryTimeDialog deliveryTimeDialog = new DeliveryTimeDialog();
        String oslSeq = productListAdapter.orderDetail.getOslSeq();
        String orderNo = productListAdapter.orderNoText;
        String packageNo = productListAdapter.orderDetail.getPackageNo();
        // The dialog fields get order values under other names: orderId gets oslSeq, serviceId the
        // order number text, position the delivery package number and title the package number.
        deliveryTimeDialog.orderId = oslSeq;
        deliveryTimeDialog.serviceId = orderNo;
        deliveryTimeDialog.position = deliveryPackageNumber;
        deliveryTimeDialog.title = packageNo;
        // The item's goods images are copied onto the service, then the dialog's data is cleared
        // so it holds only this one service.
        goodsExtService.setGoodsImages(shopListItemBean.getGoodsImages());
        deliveryTimeDialog.data.clear();
        deliveryTimeDialog.data.add(goodsExtService);
        deliveryTimeDialog.show(productListAdapter.activity.getSupportFragmentManager(), "");
    }

    public final Object host;

    public final Object target;

    public final Object extra;
}
