/*
 * Copies the intent extras named by CoinCashAccountApplyActivity's @Autowired fields into that
 * activity when ARouter injects it; a missing extra leaves the field at its current value.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoinCashAccountApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoinCashAccountApplyActivity substitute = (CoinCashAccountApplyActivity)target;
    // getExtras() is checked first because the String is read from the Bundle, which is null when
    // the intent carries no extras; the long and int getters on Intent fall back to the given
    // default instead.
    substitute.weiXinId = substitute.getIntent().getExtras() == null ? substitute.weiXinId : substitute.getIntent().getExtras().getString("coin_cash_wei_xin_id", substitute.weiXinId);
    substitute.coins = substitute.getIntent().getLongExtra("coin_cash_coins_key", substitute.coins);
    substitute.fromType = substitute.getIntent().getIntExtra("from_type_key", substitute.fromType);
  }
}
