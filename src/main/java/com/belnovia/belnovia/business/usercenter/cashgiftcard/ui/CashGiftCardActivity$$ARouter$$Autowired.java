/*
 * Fills CashGiftCardActivity.status from the launching intent's status extra during ARouter
 * injection.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CashGiftCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CashGiftCardActivity substitute = (CashGiftCardActivity)target;
    // Passing the current value as the default means a missing extra leaves status unchanged, 0
    // for a new instance.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
