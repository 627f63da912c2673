/*
 * Copies the "cash_out_info_key" string extra from the launching intent into
 * CashOutResultActivity.cashOutInfo, leaving the field unchanged when the intent has no extras.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CashOutResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CashOutResultActivity substitute = (CashOutResultActivity)target;
    // The current field value is also the default, so a missing key keeps it as it was.
    substitute.cashOutInfo = substitute.getIntent().getExtras() == null ? substitute.cashOutInfo : substitute.getIntent().getExtras().getString("cash_out_info_key", substitute.cashOutInfo);
  }
}
