/*
 * Copies launch extras from the intent into the order-detail screen's fields when router injection
 * runs. Three string keys fill the order number, oslSeq and goodsDetailSoleKey, and one boolean
 * key sets needToMain.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // Each string field passes its current value as the default, so a missing bundle or a missing
    // key leaves the field as it was.
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("ono", substitute.orderNo);
    substitute.oslSeq = substitute.getIntent().getExtras() == null ? substitute.oslSeq : substitute.getIntent().getExtras().getString("osl_seq", substitute.oslSeq);
    substitute.goodsDetailSoleKey = substitute.getIntent().getExtras() == null ? substitute.goodsDetailSoleKey : substitute.getIntent().getExtras().getString("goods_detail_sole_key", substitute.goodsDetailSoleKey);
    // This reads the intent directly rather than through the bundle check used above, and it also
    // falls back to the field's current value.
    substitute.needToMain = substitute.getIntent().getBooleanExtra("key_need_to_main", substitute.needToMain);
  }
}
