/*
 * Handles two buttons of OrderConfirmScoreOtherView. Mode 0 opens OrderCashGiftDialog with the
 * view's business id, goods, gift cards and confirm listener; any other mode opens
 * OrderConfirmInvoiceDialog, whose results go to ScoreOtherInvoiceCallback. After showing the
 * invoice dialog, it checks every shop for getShopCanInvoice() equal to 0. When at least one
 * non-empty shop name is found, it shows a one-button notice that lists those shops.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

import com.belnovia.belnovia.business.order.confirmorder.ui.FormatHelper;

public final class OrderConfirmScoreClickListener implements View.OnClickListener {

    public final OrderConfirmScoreOtherView scoreView;
    /**
     * 0 is the gift button; any other value is the invoice button.
     */
    public final int mode;

    public OrderConfirmScoreClickListener(OrderConfirmScoreOtherView scoreView, int mode) {
        this.mode = mode;
        this.scoreView = scoreView;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // gift
                OrderCashGiftDialog cashGiftDialog = new OrderCashGiftDialog();
                cashGiftDialog.businessId = scoreView.businessId;
                cashGiftDialog.goodsList = scoreView.getGoodsList();
                cashGiftDialog.giftCardList = scoreView.orderBean.getGiftCardList();
                cashGiftDialog.confirmListener = scoreView.clickConfirmListener;
                cashGiftDialog.show(scoreView.activity.getSupportFragmentManager(), "");
                break;
            default:
                // invoice
                OrderConfirmInvoiceDialog invoiceDialog = new OrderConfirmInvoiceDialog();
                invoiceDialog.invoiceBean = scoreView.invoice;
                // With selectionLocked, the invoice dialog gets a new AddressBean holding only the
                // signed-in user's phone from UserService; otherwise it gets the order's
                // consignee.
                if (scoreView.selectionLocked) {
                    OrderConfirmBean.AddressBean addressBean = new OrderConfirmBean.AddressBean();
                    addressBean.setMobile(UserService.getInstance().getUserInfo(scoreView.activity).getPhone());
                    invoiceDialog.addressBean = addressBean;
                } else {
                    invoiceDialog.addressBean = scoreView.orderBean.getConsignee();
                }
                invoiceDialog.invoiceTypes = scoreView.orderBean.getInvoiceTypeList();
                invoiceDialog.listener = new ScoreOtherInvoiceCallback(scoreView);
                invoiceDialog.show(scoreView.activity.getSupportFragmentManager(), "invoice_dialog");
                //如果有店铺不支持开发票，需要给予提示
                boolean canNotInvoice;
                StringBuilder storeNotInvoice = new StringBuilder();
                // Names of shops that cannot invoice are joined with a trailing comma. For
                // example, shops A (0), B (1) and C (0) give "A,C,", which the substring below
                // cuts to "A,C".
                for (int i = 0; i < scoreView.orderBean.getShopList().size(); i++) {
                    if (scoreView.orderBean.getShopList().get(i).getShopCanInvoice() == 0) {
                        storeNotInvoice.append(scoreView.orderBean.getShopList().get(i).getShopName()).append(",");
                    }
                }
                String noInvoiceDesc = storeNotInvoice.toString();
                if (TextUtils.isEmpty(noInvoiceDesc)) {
                    canNotInvoice = false;
                } else {
                    // Cutting at the last comma drops only the trailing one. If the listed names
                    // are all empty, for example a single shop giving ",", the result is empty and
                    // no notice is shown.
                    noInvoiceDesc = noInvoiceDesc.substring(0, noInvoiceDesc.lastIndexOf(","));
                    canNotInvoice = !TextUtils.isEmpty(noInvoiceDesc);
                }
                // The invoice dialog has already been shown, so this return leaves it open without
                // a notice.
                if (!canNotInvoice) {
                    return;
                }
                // The notice is shown after the invoice dialog. It has a single button labelled
                // with the income_message_validate_i_know string, is not dismissed by touching
                // outside, and uses a plain ConfirmDialogListener. FormatHelper.concatThree builds
                // its content from a fixed prefix, the shop names and a fixed suffix.
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.content = FormatHelper.concatThree("\u4ee5\u4e0b\u5e97\u94fa\u6682\u4e0d\u652f\u6301\u7ebf\u4e0a\u7533\u8bf7\u5f00\u7968\uff0c\u5982\u9700\u53d1\u7968\uff0c\u8bf7\u4e0b\u5355\u540e\u8054\u7cfb\u5e73\u53f0\u5ba2\u670d\u3002\uff08",
                        noInvoiceDesc, "\uff09");
                builder.singleButton = true;
                builder.canceledOutside = false;
                builder.confirmMsg = scoreView.activity.getString(R.string.income_message_validate_i_know);
                builder.setListener(new ConfirmDialogListener());
                builder.show(scoreView.activity.getSupportFragmentManager());
                break;
        }
    }

}
