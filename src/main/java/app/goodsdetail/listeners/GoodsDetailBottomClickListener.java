/*
 * Routes taps on the goods detail bottom bar to their effects. One listener class serves several
 * buttons, and the action index fixed at construction picks the branch in onClick. Each branch
 * works on the shared GoodsDetailBottomFragment: it reads the fragment's state and records an
 * analytics event keyed by the hosting activity's hashCode. It then opens the sku picker through
 * showTelsaTia after setting skuPickDialog.actionType, starts sharing, shows a tips popup, or
 * navigates to the shop page.
 */
package app.goodsdetail.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.zyyoona7.popup.EasyPopup;

/**
 * Holds no state beyond its two final fields, so each button gets its own instance carrying that
 * button's action index.
 */
public final class GoodsDetailBottomClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 shows the gold tips popup, 1 is add to bag or share, 2 is buy now, 3 is
     * share, and any other value opens the shop.
     */
    public final int action;
    public final GoodsDetailBottomFragment fragment;

    public GoodsDetailBottomClickListener(GoodsDetailBottomFragment goodsDetailBottomFragment, int action) {
        this.action = action;
        this.fragment = goodsDetailBottomFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                GoodsDetailBottomFragment goodsDetailBottomFragment = this.fragment;
                // The popup is built lazily on the first tap and cached on the fragment, so
                // repeated taps reuse one instance instead of creating a new window each time.
                if (goodsDetailBottomFragment.popup == null) {
                    EasyPopup easyPopup = new EasyPopup(goodsDetailBottomFragment.getActivity());
                    easyPopup.d = null;
                    easyPopup.e = R.layout.app_popup_window_goods_detail_bottom_gold_tips;
                    easyPopup.h = true;
                    easyPopup.a();
                    goodsDetailBottomFragment.popup = easyPopup;
                }
                // This runs on every tap, whether the popup was just created or came from the
                // cache.
                goodsDetailBottomFragment.popup.showAtAnchor(goodsDetailBottomFragment.goldTipsIcon, 1, 4);
                return;
            }
            case 1: {
                GoodsDetailBottomFragment goodsDetailBottomFragment = this.fragment;
                int defaultType = GoodsDetailBottomFragment.DEFAULT_TYPE;
                // On a pindan activity this button acts as share: it records a staff share event
                // instead of add to bag and returns before the picker is touched.
                if (goodsDetailBottomFragment.isPindanActivity()) {
                    GoodsDetailSensorDataHelper.getInstance().trackCommodityStaffShare(goodsDetailBottomFragment.getActivity().hashCode());
                    goodsDetailBottomFragment.shareGoods();
                    return;
                }
                GoodsDetailSensorDataHelper helper = GoodsDetailSensorDataHelper.getInstance();
                int hashCode = goodsDetailBottomFragment.getActivity().hashCode();
                // Any exception from the add-to-bag tracking is only printed, so an analytics
                // failure still lets the sku picker open below.
                try {
                    Logger.d("addToBag hashCode-> " + hashCode);
                    helper.getMotion(hashCode).trackAddToBag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Value -1 marks the picker as opened for add to bag, unlike the 1 used by buy now
                // in case 2. It is set before showTelsaTia so the shared dialog does not keep a
                // value from another button.
                goodsDetailBottomFragment.skuPickDialog.actionType = -1;
                goodsDetailBottomFragment.showTelsaTia();
                return;
            }
            case 2: {
                GoodsDetailBottomFragment goodsDetailBottomFragment = this.fragment;
                int defaultType = GoodsDetailBottomFragment.DEFAULT_TYPE;
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomFragment.getActivity().hashCode());
                goodsDetailBottomFragment.skuPickDialog.actionType = 1;
                goodsDetailBottomFragment.showTelsaTia();
                return;
            }
            case 3: {
                GoodsDetailBottomFragment goodsDetailBottomFragment = this.fragment;
                int defaultType = GoodsDetailBottomFragment.DEFAULT_TYPE;
                GoodsDetailSensorDataHelper.getInstance().trackCommodityStaffShare(goodsDetailBottomFragment.getActivity().hashCode());
                goodsDetailBottomFragment.shareGoods();
                return;
            }
            // In the default branch the shop id is turned into a String by concatenation and
            // passed as the shop_id extra to the /view/shop route.
            default: {
                GoodsDetailBottomFragment goodsDetailBottomFragment = this.fragment;
                int defaultType = GoodsDetailBottomFragment.DEFAULT_TYPE;
                GoodsDetailSensorDataHelper.getInstance().trackShopClick(goodsDetailBottomFragment.getActivity().hashCode());
                ARouter.getInstance().build("/view/shop").withString("shop_id", "" + goodsDetailBottomFragment.goodsDetailBean.getShopId()).navigation();
                return;
            }
        }
    }
}
