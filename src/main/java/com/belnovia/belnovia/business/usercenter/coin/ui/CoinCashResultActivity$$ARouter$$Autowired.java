/*
 * Copies the result flag, the introduce text and the coin count from the intent extras into
 * CoinCashResultActivity when ARouter injects it; each missing extra leaves that field unchanged.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoinCashResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoinCashResultActivity substitute = (CoinCashResultActivity)target;
    substitute.cashSuccess = substitute.getIntent().getBooleanExtra("coin_cash_result_key", substitute.cashSuccess);
    // Only the String read goes through getExtras(), which is null for an intent without extras,
    // so it is checked first.
    substitute.introduce = substitute.getIntent().getExtras() == null ? substitute.introduce : substitute.getIntent().getExtras().getString("coin_cash_introduce_key", substitute.introduce);
    substitute.coins = substitute.getIntent().getLongExtra("coin_cash_coins_key", substitute.coins);
  }
}
