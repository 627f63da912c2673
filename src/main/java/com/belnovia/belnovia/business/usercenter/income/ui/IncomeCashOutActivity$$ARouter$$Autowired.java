/*
 * Copies the "usable_cash" long extra from the target IncomeCashOutActivity's intent into its
 * usableCash field, and keeps the field's current value when the extra is absent.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IncomeCashOutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IncomeCashOutActivity substitute = (IncomeCashOutActivity)target;
    // The target must be an IncomeCashOutActivity, or the cast throws ClassCastException.
    substitute.usableCash = substitute.getIntent().getLongExtra("usable_cash", substitute.usableCash);
  }
}
