/*
 * ARouter injector for SmartLatlyPlayingActivity. inject copies the smart_home_device_info intent
 * extra into the public device field. The cast requires a UserDevicesBean. A missing extra leaves
 * device null, and the activity's IFlyHome calls then fail on getDeviceId.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.playhistory;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public class SmartLatlyPlayingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartLatlyPlayingActivity substitute = (SmartLatlyPlayingActivity)target;
    substitute.device = (UserDeviceInforBean.UserDevicesBean) substitute.getIntent().getSerializableExtra("smart_home_device_info");
  }
}
