/*
 * Fills StoresListActivity.goodsId from the "key_goods_id" intent extra.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoresListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoresListActivity substitute = (StoresListActivity)target;
    // getLongExtra falls back to the current goodsId, which is 0 unless it was set earlier, when
    // the extra is absent.
    substitute.goodsId = substitute.getIntent().getLongExtra("key_goods_id", substitute.goodsId);
  }
}
