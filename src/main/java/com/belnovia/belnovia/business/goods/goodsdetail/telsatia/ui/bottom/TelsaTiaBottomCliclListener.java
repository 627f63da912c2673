/*
 * Callbacks through which the bottom-bar fragments report button taps to their host.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

public interface TelsaTiaBottomCliclListener {
    void onBuyAloneClick();

    void onBuyGroupClick();

    void onConfirmClick();

    void onDepositClick();

    void onNoStockClick();
}
