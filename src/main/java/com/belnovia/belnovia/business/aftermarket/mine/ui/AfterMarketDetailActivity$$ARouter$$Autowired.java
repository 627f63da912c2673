/*
 * Fills the detail activity's two routed fields from its launch intent: roSeq from the ro_seq
 * string extra and createMode from the create_mode int extra, each keeping its current value when
 * the extra is absent.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AfterMarketDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AfterMarketDetailActivity substitute = (AfterMarketDetailActivity)target;
    // With no extras bundle at all, roSeq is left as it was, so it can stay null.
    substitute.roSeq = substitute.getIntent().getExtras() == null ? substitute.roSeq : substitute.getIntent().getExtras().getString("ro_seq", substitute.roSeq);
    substitute.createMode = substitute.getIntent().getIntExtra("create_mode", substitute.createMode);
  }
}
