/*
 * Fills BankInfoActivity's usableCoin field from the launching intent's long extra
 * "coin_cash_usable_coin_key". When the extra is absent, the field keeps its current value.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if the target is not a BankInfoActivity.
    BankInfoActivity substitute = (BankInfoActivity)target;
    substitute.usableCoin = substitute.getIntent().getLongExtra("coin_cash_usable_coin_key", substitute.usableCoin);
  }
}
