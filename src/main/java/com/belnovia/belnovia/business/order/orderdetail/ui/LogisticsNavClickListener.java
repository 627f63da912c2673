/*
 * Opens order screens through ARouter when a view is clicked, taking the order number, shipment
 * sequence and package number from the OrderDetailBean given at construction. Kind 0 opens the
 * collage detail page for the order. Any other kind opens logistics tracking, where the delivery
 * package count picks the page: 2 opens the logistics list page and 1 opens a single package's
 * logistics detail, which also receives the package number.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;

public final class LogisticsNavClickListener implements View.OnClickListener {

    public final int kind;
    public final OrderDetailBean bean;

    public LogisticsNavClickListener(OrderDetailBean bean, int kind) {
        this.kind = kind;
        this.bean = bean;
    }


    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ARouter.getInstance().build("/view/collageDetail")
                        .withString("ono", bean.getOno())
                        .navigation();
                return;
            case 1:
                // A package count other than 1 or 2, such as 0 or 3, matches neither branch, so
                // nothing is opened.
                if (bean.getDeliveryPackageNumber() == 2) {
                        ARouter.getInstance().build("/view/logistics")
                            .withString("logistics_ono", bean.getOno())
                            .withString("logistics_osl_seq", bean.getOslSeq())
                            .navigation();
                }
                else if (bean.getDeliveryPackageNumber() == 1) {
                        ARouter.getInstance().build("/view/logisticsDetail")
                            .withString("logistics_ono", bean.getOno())
                            .withString("logistics_osl_seq", bean.getOslSeq())
                            .withString("logistics_package_no", bean.getPackageNo())
                            .navigation();
                }
                return;
            // Uses the same routing as kind 1, so a kind such as 2 or -1 behaves exactly like 1.
            default:
                if (bean.getDeliveryPackageNumber() == 2) {
                        ARouter.getInstance().build("/view/logistics")
                            .withString("logistics_ono", bean.getOno())
                            .withString("logistics_osl_seq", bean.getOslSeq())
                            .navigation();
                }
                else if (bean.getDeliveryPackageNumber() == 1) {
                        ARouter.getInstance().build("/view/logisticsDetail")
                            .withString("logistics_ono", bean.getOno())
                            .withString("logistics_osl_seq", bean.getOslSeq())
                            .withString("logistics_package_no", bean.getPackageNo())
                            .navigation();
                }
                return;
        }
    }


}
