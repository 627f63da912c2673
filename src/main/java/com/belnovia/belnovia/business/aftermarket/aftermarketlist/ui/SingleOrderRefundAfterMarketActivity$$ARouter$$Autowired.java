/*
 * Copies the launching intent's ono extra into SingleOrderRefundAfterMarketActivity.orderNo. If
 * the extras are missing or lack that key, orderNo keeps its current value, which serves as the
 * getString default. The SerializationService obtained first is not used for this String field.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingleOrderRefundAfterMarketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleOrderRefundAfterMarketActivity substitute = (SingleOrderRefundAfterMarketActivity) target;
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("ono", substitute.orderNo);
  }
}
