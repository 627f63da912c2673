/*
 * Goods-detail event handler bound to an activity, with type choosing the reaction. Type 0 flags
 * the page for refresh and reloads it. Any other type shows the logistics tips view only when the
 * event is a StoreSelfMentionEventBean whose getmOnlyStoreStock() equals 1, and hides it
 * otherwise.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseGoodsDetaileEvent;
import com.belnovia.belnovia.business.goods.goodsdetail.event.StoreSelfMentionEventBean;

import java.io.Serializable;

public final class GoodsDetailSelfMentionEvent implements BaseGoodsDetaileEvent, Serializable {

    public final int type;
    public final GoodsDetailActivity activity;

    public GoodsDetailSelfMentionEvent(GoodsDetailActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void onEventTrigger(Object obj) {
    switch (type) {
      case 0: {
        final GoodsDetailActivity activity = this.activity;
        activity.needRefresh = true;
        activity.refreshPage();
        return;
      }
      default: {
        final GoodsDetailActivity activity = this.activity;
        // A null event or one of another class falls to the hide branch.
        if (obj instanceof StoreSelfMentionEventBean
            && ((StoreSelfMentionEventBean) obj).getmOnlyStoreStock() == 1) {
          activity.logisticsTipsView.setVisibility(View.VISIBLE);
        } else {
            activity.logisticsTipsView.setVisibility(View.GONE);
        }
        return;
      }
    }
  }
}
