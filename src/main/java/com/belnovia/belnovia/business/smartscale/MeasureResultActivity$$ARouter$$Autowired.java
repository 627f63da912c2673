/*
 * Fills MeasureResultActivity's weight and date fields from the launching intent's extras, keeping
 * each field's current value when its extra is absent.
 */
package com.belnovia.belnovia.business.smartscale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeasureResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeasureResultActivity substitute = (MeasureResultActivity)target;
    substitute.weight = substitute.getIntent().getDoubleExtra("key_weight", substitute.weight);
    // Extras are checked for null before reading the date, while getDoubleExtra already falls back
    // to the field's current value.
    substitute.date = substitute.getIntent().getExtras() == null ? substitute.date : substitute.getIntent().getExtras().getString("key_date", substitute.date);
  }
}
