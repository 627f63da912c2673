/*
 * Opens the promotion detail dialog for one ActivityInfoBean when the header delegate reports an
 * expand click, using the activity's fragment manager.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.PromotionDetailDialog;

class GoodsListPromotionDetailListener implements GoodsListActivityHeaderDelegate.IGoodsListActivityHeaderDelegateClickLisener {


    public final GoodsListActivity activity;
    public final ActivityInfoBean activityInfo;

    public GoodsListPromotionDetailListener(GoodsListActivity activity, ActivityInfoBean activityInfo) {
        this.activity = activity;
        this.activityInfo = activityInfo;
    }

    @Override
    public final void onExpandClick() {
        // Each expand click builds a new dialog and hands it the ActivityInfoBean given to this
        // listener, shown under the tag promotionDetailDialog.
        PromotionDetailDialog dialog = new PromotionDetailDialog();
        dialog.activityInfo = activityInfo;
        dialog.show(activity.getSupportFragmentManager(), "promotionDetailDialog");
    }
}
