/*
 * Network subscriber for a goods-detail banner configuration request: a successful payload is cast
 * to GoodsDetailBannerConfigBean, and a failure arrives with the throwable, an error code and the
 * server message.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailBannerConfigBean;

class GoodsDetailBannerConfigObserver extends GeneralObserverSubscriber {
  @Override
  public final void handleServerSuccess(Object obj) {
    // The cast throws ClassCastException if the response pipeline delivers any other payload type.
    GoodsDetailBannerConfigBean bean = (GoodsDetailBannerConfigBean)obj;
    throw null;
  }
  
  @Override
  public final void handleServerFailure(Throwable e, int errorCode, String msg) {
    throw null;
  }
}
