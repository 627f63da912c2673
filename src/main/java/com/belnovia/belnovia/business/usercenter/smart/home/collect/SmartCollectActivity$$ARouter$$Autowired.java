/*
 * Fills SmartCollectActivity's deviceInfo from the launching Intent's serializable extra under
 * "smart_home_device_info", the same key named by the field's @Autowired annotation.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public class SmartCollectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartCollectActivity substitute = (SmartCollectActivity)target;
    // A missing extra leaves deviceInfo null, and the cast throws ClassCastException if the extra
    // holds a different Serializable type.
    substitute.deviceInfo = (UserDeviceInforBean.UserDevicesBean)substitute.getIntent().getSerializableExtra("smart_home_device_info");
  }
}
