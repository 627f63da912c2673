/*
 * Fills DepositPreSaleActivity's componentId and pageTitle from the launching intent's extras when
 * ARouter injects the activity.
 */
package com.belnovia.belnovia.business.deposit.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DepositPreSaleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DepositPreSaleActivity substitute = (DepositPreSaleActivity)target;
    // With no extras bundle, or no "component_id" key, getString falls back to the field's current
    // value, so a missing key never replaces a preset value with null.
    substitute.componentId = substitute.getIntent().getExtras() == null ? substitute.componentId : substitute.getIntent().getExtras().getString("component_id", substitute.componentId);
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("title", substitute.pageTitle);
  }
}
