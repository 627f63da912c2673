/*
 * Fills PayCompleteActivity's @Autowired fields from the Intent that started it, keyed by the
 * route parameter names. Each read passes the field's current value as the default, so an absent
 * extra leaves the field unchanged; for example, orderNo stays an empty string.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayCompleteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayCompleteActivity substitute = (PayCompleteActivity)target;
    // The Bundle is null-checked here because getString is called on it directly, while the typed
    // Intent getters below return the default by themselves.
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("ono", substitute.orderNo);
    substitute.payStatus = substitute.getIntent().getIntExtra("payStatus", substitute.payStatus);
    substitute.isLottery = substitute.getIntent().getBooleanExtra("is_lottery", substitute.isLottery);
    substitute.apiType = substitute.getIntent().getIntExtra("apiType", substitute.apiType);
    substitute.remainingPayStartTime = substitute.getIntent().getLongExtra("remainingPayStartTime", substitute.remainingPayStartTime);
    substitute.remainingPayEndTime = substitute.getIntent().getLongExtra("remainingPayEndTime", substitute.remainingPayEndTime);
  }
}
