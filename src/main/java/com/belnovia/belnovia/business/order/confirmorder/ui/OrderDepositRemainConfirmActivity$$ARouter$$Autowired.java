/*
 * Copies two values from the launching Intent into an OrderDepositRemainConfirmActivity when
 * inject runs: an int under "api_type" and a String under "deposit_pre_sale_ono".
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDepositRemainConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDepositRemainConfirmActivity substitute = (OrderDepositRemainConfirmActivity)target;
    // getIntExtra falls back to the field's current value, so apiType stays unchanged when the
    // extra is absent.
    substitute.apiType = substitute.getIntent().getIntExtra("api_type", substitute.apiType);
    // The extras Bundle is null-checked first, and the current depositPreSaleOno serves as the
    // fallback, so a missing key or missing extras keeps the existing value.
    substitute.depositPreSaleOno = substitute.getIntent().getExtras() == null ? substitute.depositPreSaleOno : substitute.getIntent().getExtras().getString("deposit_pre_sale_ono", substitute.depositPreSaleOno);
  }
}
