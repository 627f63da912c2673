/*
 * Copies the routed extras into ContinueCutPriceActivity: apply_id into applyId and from_key into
 * fromKey.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContinueCutPriceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContinueCutPriceActivity substitute = (ContinueCutPriceActivity)target;
    // Each read falls back to the field's current value, so a missing extra leaves the field
    // unchanged.
    substitute.applyId = substitute.getIntent().getIntExtra("apply_id", substitute.applyId);
    substitute.fromKey = substitute.getIntent().getIntExtra("from_key", substitute.fromKey);
  }
}
