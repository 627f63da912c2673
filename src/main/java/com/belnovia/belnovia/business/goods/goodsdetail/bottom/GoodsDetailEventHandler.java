/*
 * Turns goods detail events into actions on the bottom fragment. One class serves all five
 * registrations, and the type passed at construction picks the branch in onEventTrigger. It reads
 * and writes the fragment's public fields, mostly those of the shared SKU picker.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom;

import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseGoodsDetaileEvent;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.TelsaTiaGroupBuyEventBean;

import java.io.Serializable;

public final class GoodsDetailEventHandler implements BaseGoodsDetaileEvent, Serializable {
    public final GoodsDetailBottomBaseFragment fragment;
    public final int type;

    public GoodsDetailEventHandler(GoodsDetailBottomBaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public void onEventTrigger(Object o) {
        switch (type) {
            case 0:
                // The payload is cast without a type check, so this event must deliver a
                // DistributionRangeEventBean.
                DistributionRangeEventBean distributionRangeEventBean = (DistributionRangeEventBean) o;
                if (fragment.skuPickDialog != null) {
                    fragment.skuPickDialog.stockForm = distributionRangeEventBean.getReqStockByRegionForm();
                    // Status 1 turns group buy on in the picker and any other status turns it off;
                    // the stock form is copied in both cases.
                    if (distributionRangeEventBean.getStatus() == 1) {
                        fragment.skuPickDialog.isGroupBuy = true;
                    } else {
                        fragment.skuPickDialog.isGroupBuy = false;
                    }
                }
                // 商品未售罄时才回调配送区域结果
                if (fragment.goodsDetailBean.getIsSellOut() != 1) {
                    fragment.onDistributionRangeEnd(distributionRangeEventBean);
                }
                break;
            case 1:
                fragment.shareGoods();
                break;
            case 2:
                fragment.onShopShow();
                break;
            case 3:
                // Closes the picker only when its dialog exists and is showing, so a refresh while
                // it is hidden changes nothing.
                if (fragment.skuPickDialog != null && fragment.skuPickDialog.getDialog() != null
                        && fragment.skuPickDialog.getDialog().isShowing()) {
                    fragment.skuPickDialog.dismiss();
                }
                break;
            default:
            // Unknown types also land here. A group-buy payload sets action type 3 and stores the
            // event; any other payload sets page type 1 instead.
            case 4:
                if (o instanceof TelsaTiaGroupBuyEventBean) {
                    fragment.skuPickDialog.actionType = 3;
                    fragment.skuPickDialog.groupBuyEvent = (TelsaTiaGroupBuyEventBean) o;
                } else {
                    fragment.skuPickDialog.pageType = 1;
                }
                fragment.skuPickDialog.initGoodsDetail(fragment.goodsDetailBean);
                fragment.skuPickDialog.eventCenter = fragment.eventCenter;
                fragment.skuPickDialog.show(fragment.getChildFragmentManager(), "googs_detail_sku_picker");
                break;
        }
    }

}
