/*
 * Receives results from the invoice, delivery, recommend-input, gift-card and coupon dialogs of
 * the order confirm page, plus server failures. It writes them into OrderConfirmOtherView and then
 * passes them on to that view's listeners, skipping any listener that is null. One instance
 * implements all six interfaces. The mode only changes onClickConfirm, where 1 targets
 * zijingRecommendText and any other value targets recommendText.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;

import java.util.List;

/**
 * 订单确认页回调
 */
public final class OrderConfirmOtherCallbacks implements OrderConfirmInvoiceDialog.OnClickListener, OrderDeliveryDialog.OnClickDeliveryListener,
        OrderInputRecommendDialog.OnClickConfirmListener, OrderZiJingCardsDialog.OnClickOkListener, CouponSelectListDialog.OnSelectCouponListener,
        BaseViewModel.IServerFailureObserver {

    public final OrderConfirmOtherView confirmOtherView;
    public final int mode;

    public OrderConfirmOtherCallbacks(OrderConfirmOtherView confirmOtherView, int mode) {
        this.mode = mode;
        this.confirmOtherView = confirmOtherView;
    }

    /**
     * Shows the server's errorMsg in a CommonToast built on the view's activity; e and code do not
     * affect what is shown.
     */
    @Override
    public void onFailure2(Throwable e, int code, String errorMsg) {
        CommonToast toast = new CommonToast(confirmOtherView.activity);
        toast.textView.setText(errorMsg);
        toast.setMessage(null);
        toast.show();
    }

    /**
     * 发票选择结果回调
     */
    @Override
    public void onConfirm(boolean invoiceDisabled, OrderInvoiceBean orderInvoice) {
        confirmOtherView.orderInvoice = orderInvoice;
        confirmOtherView.invoiceDisabled = invoiceDisabled;
        // When invoiceDisabled is true, orderInvoice is stored but not read, so it may be null
        // there; otherwise it must be non-null. An enabled invoice of type 0 is stored without
        // refreshing the text.
        if (invoiceDisabled) {
            confirmOtherView.refreshInvoiceText(2);
        } else if (orderInvoice.getInvoiceType() != 0) {
            confirmOtherView.refreshInvoiceText(3);
        }
    }

    /**
     * 切换配送模式
     */
    @Override
    public void onItemClick(int position) {
        // The clicked position is stored directly as the delivery mode id.
        confirmOtherView.deliveryMode.setDeliveryModeId(position);
        if (confirmOtherView.deliveryTypeListener != null) {
            confirmOtherView.deliveryTypeListener.onDeliveryTypeSelected();
        }
    }

    @Override
    public void onClickConfirm(String recommend) {
        switch (mode) {
            case 1:
                // Both branches store the text as remark and recolour their label; only the label
                // differs.
                confirmOtherView.remark = recommend;
                confirmOtherView.zijingRecommendText.setText(recommend);
                confirmOtherView.zijingRecommendText.setTextColor(ContextCompat.getColor(confirmOtherView.activity, R.color.color_333333));
                if (confirmOtherView.recommendUserListener != null) {
                    confirmOtherView.recommendUserListener.onRecommendUserInput(recommend);
                }
                break;
            default:
                confirmOtherView.remark = recommend;
                confirmOtherView.recommendText.setText(recommend);
                confirmOtherView.recommendText.setTextColor(ContextCompat.getColor(confirmOtherView.activity, R.color.color_333333));
                if (confirmOtherView.recommendUserListener != null) {
                    confirmOtherView.recommendUserListener.onRecommendUserInput(recommend);
                }
                break;
        }
    }

    /**
     * 卡片选择确认
     */
    @Override
    public void onCardsConfirmed(List giftCardList) {
        if (confirmOtherView.cardListener != null) {
            confirmOtherView.cardListener.onCardsSelected(giftCardList);
        }
    }

    /**
     * 选择优惠券
     */
    @Override
    public void onCouponSelected(String myCouponSeq, int index) {
        switch (mode) {
            case 6:
            default:
                // couponNoUseFlag is overwritten on every call, even with an empty or null
                // sequence, but only a non-empty sequence reaches couponListener. Case 6 and every
                // other mode run the same code.
                confirmOtherView.couponNoUseFlag = myCouponSeq;
                if (!TextUtils.isEmpty(myCouponSeq) && confirmOtherView.couponListener != null) {
                    confirmOtherView.couponListener.onCouponSelected(myCouponSeq, index);
                }
                break;
        }
    }
}
