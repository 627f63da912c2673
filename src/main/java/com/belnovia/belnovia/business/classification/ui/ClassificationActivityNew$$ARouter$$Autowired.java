/*
 * Copies the "_primaryID" int extra from the launching intent into the activity's primaryId field,
 * keeping the field's current value when the extra is absent; it also looks up ARouter's
 * SerializationService into a field.
 */
package com.belnovia.belnovia.business.classification.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassificationActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassificationActivityNew substitute = (ClassificationActivityNew)target;
    substitute.primaryId = substitute.getIntent().getIntExtra("_primaryID", substitute.primaryId);
  }
}
