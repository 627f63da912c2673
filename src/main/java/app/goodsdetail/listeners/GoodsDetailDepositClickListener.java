/*
 * Handles taps on the bottom bar of a deposit pre-sale goods page, with the action index chosen at
 * construction selecting one of five behaviours. Buy now and pay deposit both open the shared sku
 * picker after writing its actionType. The share and shop branches record an analytics event keyed
 * by the activity's hashCode before acting, and any unlisted index shows the gold tips popup. The
 * deposit branch checks the sale window first and shows a toast instead when the picker must not
 * open.
 */
package app.goodsdetail.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomDepositPreSaleFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.zyyoona7.popup.EasyPopup;

public final class GoodsDetailDepositClickListener implements View.OnClickListener {
    /**
     * 0 is buy now, 1 is deposit, 2 is share, and 3 is the shop page; every other value falls to
     * the default and shows the gold tips popup.
     */
    public final int action;
    public final GoodsDetailBottomDepositPreSaleFragment fragment;

    public GoodsDetailDepositClickListener(GoodsDetailBottomDepositPreSaleFragment goodsDetailBottomDepositPreSaleFragment, int action) {
        this.action = action;
        this.fragment = goodsDetailBottomDepositPreSaleFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                GoodsDetailBottomDepositPreSaleFragment goodsDetailBottomDepositPreSaleFragment = this.fragment;
                int defaultType = GoodsDetailBottomDepositPreSaleFragment.DEFAULT_TYPE;
                // The activity's hashCode is the value handed to the analytics helper to identify
                // the page the event came from.
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomDepositPreSaleFragment.getActivity().hashCode());
                // skuPickDialog is shared by several buttons. actionType is set before
                // showTelsaTia so the picker opens with the buy-now value 1, not a value a
                // previous button left.
                goodsDetailBottomDepositPreSaleFragment.skuPickDialog.actionType = 1;
                goodsDetailBottomDepositPreSaleFragment.showTelsaTia();
                return;
            }
            case 1: {
                GoodsDetailBottomDepositPreSaleFragment goodsDetailBottomDepositPreSaleFragment = this.fragment;
                int defaultType = GoodsDetailBottomDepositPreSaleFragment.DEFAULT_TYPE;
                // The checks run in order. In progress opens the picker with actionType 4, ended
                // shows one toast, and any remaining state, neither in progress nor ended, shows
                // another. This button sends no analytics event.
                if (goodsDetailBottomDepositPreSaleFragment.isActivityInProgress()) {
                    goodsDetailBottomDepositPreSaleFragment.skuPickDialog.actionType = 4;
                    goodsDetailBottomDepositPreSaleFragment.showTelsaTia();
                } else if (goodsDetailBottomDepositPreSaleFragment.isActivityEnded()) {
                    goodsDetailBottomDepositPreSaleFragment.showToast("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                } else {
                    goodsDetailBottomDepositPreSaleFragment.showToast("\u6d3b\u52a8\u8fd8\u672a\u5f00\u59cb\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
                }
                return;
            }
            case 2: {
                GoodsDetailBottomDepositPreSaleFragment goodsDetailBottomDepositPreSaleFragment = this.fragment;
                int defaultType = GoodsDetailBottomDepositPreSaleFragment.DEFAULT_TYPE;
                GoodsDetailSensorDataHelper.getInstance().trackCommodityStaffShare(goodsDetailBottomDepositPreSaleFragment.getActivity().hashCode());
                goodsDetailBottomDepositPreSaleFragment.shareGoods();
                return;
            }
            case 3: {
                GoodsDetailBottomDepositPreSaleFragment goodsDetailBottomDepositPreSaleFragment = this.fragment;
                int defaultType = GoodsDetailBottomDepositPreSaleFragment.DEFAULT_TYPE;
                GoodsDetailSensorDataHelper.getInstance().trackShopClick(goodsDetailBottomDepositPreSaleFragment.getActivity().hashCode());
                // The shop id becomes a String through concatenation for the shop_id extra of the
                // /view/shop route.
                ARouter.getInstance().build("/view/shop").withString("shop_id", "" + goodsDetailBottomDepositPreSaleFragment.goodsDetailBean.getShopId()).navigation();
                return;
            }
            default: {
                GoodsDetailBottomDepositPreSaleFragment goodsDetailBottomDepositPreSaleFragment = this.fragment;
                // The popup is built on first use and stored on the fragment, so later taps only
                // show the same popup again at the icon.
                if (goodsDetailBottomDepositPreSaleFragment.popup == null) {
                    EasyPopup easyPopup = new EasyPopup(goodsDetailBottomDepositPreSaleFragment.getActivity());
                    easyPopup.d = null;
                    easyPopup.e = R.layout.app_popup_window_goods_detail_bottom_gold_tips;
                    easyPopup.h = true;
                    easyPopup.a();
                    goodsDetailBottomDepositPreSaleFragment.popup = easyPopup;
                }
                goodsDetailBottomDepositPreSaleFragment.popup.showAtAnchor(goodsDetailBottomDepositPreSaleFragment.goldTipsIcon, 1, 4);
                return;
            }
        }
    }
}
