/*
 * Fills the claim page's applyId and skuId fields from its launching intent when ARouter injection
 * runs. Each read passes the field's current value as the default, so a missing extra leaves the
 * field unchanged, which is 0 unless it was set earlier.
 */
package com.belnovia.belnovia.business.prize.prizereceive.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrizeReceiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrizeReceiveActivity substitute = (PrizeReceiveActivity)target;
    substitute.applyId = substitute.getIntent().getIntExtra("apply_id", substitute.applyId);
    substitute.skuId = substitute.getIntent().getLongExtra("sku_id", substitute.skuId);
  }
}
