/*
 * Fills giftCardNo on CashGiftCardPaymentCodeActivity from the launching intent's extras, through
 * ARouter's ISyringe injection.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CashGiftCardPaymentCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CashGiftCardPaymentCodeActivity substitute = (CashGiftCardPaymentCodeActivity)target;
    // The field's current value is the fallback both when there are no extras and when the
    // gift_card_no_key string is missing. In either case giftCardNo is left unchanged.
    substitute.giftCardNo = substitute.getIntent().getExtras() == null ? substitute.giftCardNo : substitute.getIntent().getExtras().getString("gift_card_no_key", substitute.giftCardNo);
  }
}
