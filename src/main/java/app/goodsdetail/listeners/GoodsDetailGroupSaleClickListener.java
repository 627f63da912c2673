/*
 * Dispatches taps on the group sale bottom bar. Actions 0 and 1 both record a buy-now event and
 * open the shared sku picker, differing only in the actionType they write (1 or 2). Any other
 * action records a shop click and routes to the shop page. The picker's actionType is written
 * before showTelsaTia because both purchase buttons share one dialog object.
 */
package app.goodsdetail.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomGroupSaleFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;

public final class GoodsDetailGroupSaleClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so one listener is created for each button with its own index.
     */
    public final int action;
    public final GoodsDetailBottomGroupSaleFragment fragment;

    public GoodsDetailGroupSaleClickListener(GoodsDetailBottomGroupSaleFragment goodsDetailBottomGroupSaleFragment, int action) {
        this.action = action;
        this.fragment = goodsDetailBottomGroupSaleFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                GoodsDetailBottomGroupSaleFragment goodsDetailBottomGroupSaleFragment = this.fragment;
                int defaultState = GoodsDetailBottomGroupSaleFragment.defaultState;
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomGroupSaleFragment.getActivity().hashCode());
                goodsDetailBottomGroupSaleFragment.skuPickDialog.actionType = 1;
                goodsDetailBottomGroupSaleFragment.showTelsaTia();
                return;
            }
            case 1: {
                GoodsDetailBottomGroupSaleFragment goodsDetailBottomGroupSaleFragment = this.fragment;
                int defaultState = GoodsDetailBottomGroupSaleFragment.defaultState;
                // This sends the same tracking event as case 0; only the actionType value 2 tells
                // the picker which of the two purchase buttons opened it.
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomGroupSaleFragment.getActivity().hashCode());
                goodsDetailBottomGroupSaleFragment.skuPickDialog.actionType = 2;
                goodsDetailBottomGroupSaleFragment.showTelsaTia();
                return;
            }
            default: {
                GoodsDetailBottomGroupSaleFragment goodsDetailBottomGroupSaleFragment = this.fragment;
                int defaultState = GoodsDetailBottomGroupSaleFragment.defaultState;
                GoodsDetailSensorDataHelper.getInstance().trackShopClick(goodsDetailBottomGroupSaleFragment.getActivity().hashCode());
                // Concatenation turns the shop id into the String extra shop_id that the
                // /view/shop route receives.
                ARouter.getInstance().build("/view/shop").withString("shop_id", "" + goodsDetailBottomGroupSaleFragment.goodsDetailBean.getShopId()).navigation();
                return;
            }
        }
    }
}
