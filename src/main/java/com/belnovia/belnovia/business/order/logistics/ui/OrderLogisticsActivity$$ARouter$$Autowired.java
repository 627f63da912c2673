/*
 * Copies the string extras logistics_ono, logistics_osl_seq and logistics_user_id into the
 * activity's ono, oslSeq and userId. Each field keeps its current value when the intent has no
 * extras bundle or lacks the key, since getString gets the field as its default. This must run
 * before reloadData reads the fields.
 */
package com.belnovia.belnovia.business.order.logistics.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderLogisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Passing any object other than an OrderLogisticsActivity throws ClassCastException.
    OrderLogisticsActivity substitute = (OrderLogisticsActivity)target;
    substitute.ono = substitute.getIntent().getExtras() == null ? substitute.ono : substitute.getIntent().getExtras().getString("logistics_ono", substitute.ono);
    substitute.oslSeq = substitute.getIntent().getExtras() == null ? substitute.oslSeq : substitute.getIntent().getExtras().getString("logistics_osl_seq", substitute.oslSeq);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("logistics_user_id", substitute.userId);
  }
}
