/*
 * Maps taps on the bottom bar of a special goods page to actions, with the index fixed at
 * construction choosing the branch. Actions 0 and 2 behave identically: each records a staff share
 * event and calls shareGoods. Action 1 records buy now and opens the shared sku picker with
 * actionType 1, and any other value records a shop click and routes to the shop page. Each
 * analytics call dereferences getActivity() to take its hashCode, so a tap that arrives while the
 * fragment has no activity throws a NullPointerException.
 */
package app.goodsdetail.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomSpeciallyGoodsFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;

public final class GoodsDetailSpecialClickListener implements View.OnClickListener {
    /**
     * 0 and 2 share, 1 is buy now, and anything else opens the shop.
     */
    public final int action;
    public final GoodsDetailBottomSpeciallyGoodsFragment fragment;

    public GoodsDetailSpecialClickListener(GoodsDetailBottomSpeciallyGoodsFragment goodsDetailBottomSpeciallyGoodsFragment, int action) {
        this.action = action;
        this.fragment = goodsDetailBottomSpeciallyGoodsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                GoodsDetailBottomSpeciallyGoodsFragment goodsDetailBottomSpeciallyGoodsFragment = this.fragment;
                int defaultState = GoodsDetailBottomSpeciallyGoodsFragment.defaultState;
                GoodsDetailSensorDataHelper.getInstance().trackCommodityStaffShare(goodsDetailBottomSpeciallyGoodsFragment.getActivity().hashCode());
                goodsDetailBottomSpeciallyGoodsFragment.shareGoods();
                return;
            }
            case 1: {
                GoodsDetailBottomSpeciallyGoodsFragment goodsDetailBottomSpeciallyGoodsFragment = this.fragment;
                int defaultState = GoodsDetailBottomSpeciallyGoodsFragment.defaultState;
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomSpeciallyGoodsFragment.getActivity().hashCode());
                // Written before showTelsaTia so the shared picker opens in buy-now mode rather
                // than with a value left by another button.
                goodsDetailBottomSpeciallyGoodsFragment.skuPickDialog.actionType = 1;
                goodsDetailBottomSpeciallyGoodsFragment.showTelsaTia();
                return;
            }
            case 2: {
                GoodsDetailBottomSpeciallyGoodsFragment goodsDetailBottomSpeciallyGoodsFragment = this.fragment;
                int defaultState = GoodsDetailBottomSpeciallyGoodsFragment.defaultState;
                GoodsDetailSensorDataHelper.getInstance().trackCommodityStaffShare(goodsDetailBottomSpeciallyGoodsFragment.getActivity().hashCode());
                goodsDetailBottomSpeciallyGoodsFragment.shareGoods();
                return;
            }
            default: {
                GoodsDetailBottomSpeciallyGoodsFragment goodsDetailBottomSpeciallyGoodsFragment = this.fragment;
                int defaultState = GoodsDetailBottomSpeciallyGoodsFragment.defaultState;
                GoodsDetailSensorDataHelper.getInstance().trackShopClick(goodsDetailBottomSpeciallyGoodsFragment.getActivity().hashCode());
                // String concatenation supplies the shop id as the shop_id extra for the
                // /view/shop route.
                ARouter.getInstance().build("/view/shop").withString("shop_id", "" + goodsDetailBottomSpeciallyGoodsFragment.goodsDetailBean.getShopId()).navigation();
                return;
            }
        }
    }
}
