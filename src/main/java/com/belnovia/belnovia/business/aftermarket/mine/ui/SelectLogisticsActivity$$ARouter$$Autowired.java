/*
 * Copies the owner_site_id extra into a SelectLogisticsActivity's ownerSiteId. When the intent has
 * no extras bundle or the key is absent, the field keeps its current value, so it stays null
 * unless set.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectLogisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectLogisticsActivity substitute = (SelectLogisticsActivity)target;
    substitute.ownerSiteId = substitute.getIntent().getExtras() == null ? substitute.ownerSiteId : substitute.getIntent().getExtras().getString("owner_site_id", substitute.ownerSiteId);
  }
}
