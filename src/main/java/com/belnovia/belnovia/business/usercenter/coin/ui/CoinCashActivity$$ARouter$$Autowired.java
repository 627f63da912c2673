/*
 * Copies the coin_cash_usable_coin_key long extra into CoinCashActivity.usableCoin when ARouter
 * injects it; if the extra is absent, getLongExtra returns the field's current value, so it stays
 * 0 by default.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoinCashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoinCashActivity substitute = (CoinCashActivity)target;
    substitute.usableCoin = substitute.getIntent().getLongExtra("coin_cash_usable_coin_key", substitute.usableCoin);
  }
}
