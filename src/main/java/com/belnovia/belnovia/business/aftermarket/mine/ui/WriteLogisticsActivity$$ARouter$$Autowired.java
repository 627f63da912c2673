/*
 * Copies route extras into WriteLogisticsActivity fields. It reads "ro_seq" into roSeq and
 * "owner_site_id" into ownerSiteId.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteLogisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteLogisticsActivity substitute = (WriteLogisticsActivity)target;
    // When extras are null or the key is absent, getString's default is the field's current value,
    // so the field keeps what it held.
    substitute.roSeq = substitute.getIntent().getExtras() == null ? substitute.roSeq : substitute.getIntent().getExtras().getString("ro_seq", substitute.roSeq);
    substitute.ownerSiteId = substitute.getIntent().getExtras() == null ? substitute.ownerSiteId : substitute.getIntent().getExtras().getString("owner_site_id", substitute.ownerSiteId);
  }
}
