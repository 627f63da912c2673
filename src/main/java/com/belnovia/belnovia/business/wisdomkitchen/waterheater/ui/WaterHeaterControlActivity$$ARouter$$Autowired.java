/*
 * Copies launch arguments from the activity's intent extras into the four @Autowired fields of
 * WaterHeaterControlActivity. The current field value is passed as the getString default, so a
 * field keeps its value when the key is absent. A null extras bundle also leaves every field
 * unchanged. Each key here must match the name in that field's @Autowired annotation, spelling
 * "_deivceID" included, or the value is silently not delivered.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WaterHeaterControlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type fails here with ClassCastException.
    WaterHeaterControlActivity substitute = (WaterHeaterControlActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("_deivceID", substitute.deviceId);
    substitute.deviceType = substitute.getIntent().getExtras() == null ? substitute.deviceType : substitute.getIntent().getExtras().getString("_type", substitute.deviceType);
    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("_name", substitute.deviceName);
    substitute.roomName = substitute.getIntent().getExtras() == null ? substitute.roomName : substitute.getIntent().getExtras().getString("room_name", substitute.roomName);
  }
}
