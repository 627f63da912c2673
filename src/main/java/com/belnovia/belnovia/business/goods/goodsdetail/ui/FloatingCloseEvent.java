/*
 * Shared, stateless goods-detail event handler. Whenever it is triggered, it closes the window
 * returned by FloatingView.get() and ignores the event argument.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseGoodsDetaileEvent;
import com.belnovia.belnovia.widget.floatingview.FloatingView;

import java.io.Serializable;

public final class FloatingCloseEvent implements BaseGoodsDetaileEvent,Serializable {

  public static final FloatingCloseEvent instance = new FloatingCloseEvent();

    @Override
  public void onEventTrigger(Object obj) {
      // 关闭悬浮窗
      FloatingView.get().close();
  }
}
