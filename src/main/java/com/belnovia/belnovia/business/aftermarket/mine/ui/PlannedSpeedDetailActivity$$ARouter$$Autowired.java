/*
 * Fills PlannedSpeedDetailActivity's detailListKeyValue from the launching intent's
 * "detail_list_key" string extra when inject receives the activity.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlannedSpeedDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlannedSpeedDetailActivity substitute = (PlannedSpeedDetailActivity)target;
    // If the intent has no extras bundle or no such key, the field keeps the value it already had.
    substitute.detailListKeyValue = substitute.getIntent().getExtras() == null ? substitute.detailListKeyValue : substitute.getIntent().getExtras().getString("detail_list_key", substitute.detailListKeyValue);
  }
}
