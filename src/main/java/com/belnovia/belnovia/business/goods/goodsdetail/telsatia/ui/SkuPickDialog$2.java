/*
 * Reacts to sku selection changes reported by the sku list. A true status for a different sku
 * reloads goods detail for that sku. A true status for the current sku only refreshes the bottom
 * bar, and a false status applies the bottom bar's disabled style.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaBaseBottomeFragment;

class SkuPickDialog$2 implements TelsaTiaContentSkuListFragment.TelsaTiaStatusListener
{
    public final SkuPickDialog dialog;
    
    @Override
    public final void onStatusChanged(final boolean status, final long skuId) {
        Logger.d("status : " + status + "---- skuId : " + skuId);
        if (status) {
            final SkuPickDialog dialog = this.dialog;
            // Example: with shopGoodsId 100, skuId 101 shows loading and requests detail for 101,
            // while skuId 100 only calls refreshState. A successful response arrives through
            // goodsDetailLiveData, which onContentViewCreated observes.
            if (dialog.shopGoodsId != skuId) {
                dialog.showLoading();
                final ReqGoodsDetailForm reqGoodsDetailForm = new ReqGoodsDetailForm();
                reqGoodsDetailForm.setShopGoodsId(skuId);
                // Exchange goods carry the current detail's event type and id into the request, so
                // getEvent() must be non-null in that case.
                if (dialog.activityProvider.isExchangeGoods()) {
                    reqGoodsDetailForm.setEventType(dialog.goodsDetail.getEvent().getEventType());
                    reqGoodsDetailForm.setEventId(dialog.goodsDetail.getEvent().getEventId());
                }
                dialog.goodsDetailViewModel.loadGoodsDetail(reqGoodsDetailForm, new SkuPickDialogFailureObserver(dialog, 0));
                return;
            }
            // bottomFragment is set to null by onDismiss and onDestroy, hence the null checks in
            // both branches.
            final TelsaTiaBaseBottomeFragment mBottomeFragment = dialog.bottomFragment;
            if (mBottomeFragment != null) {
                mBottomeFragment.refreshState();
            }
        }
        else {
            final TelsaTiaBaseBottomeFragment mBottomeFragment2 = this.dialog.bottomFragment;
            if (mBottomeFragment2 != null) {
                mBottomeFragment2.applyDisabledStyle();
            }
        }
    }
    
    public SkuPickDialog$2(final SkuPickDialog dialog) {
        this.dialog = dialog;
    }
}
