package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RangeHoodSelectListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RangeHoodSelectListActivity substitute = (RangeHoodSelectListActivity)target;
    substitute.tuyaHomeId = substitute.getIntent().getLongExtra("key_tu_ya_home_id", substitute.tuyaHomeId);
    substitute.homeId = substitute.getIntent().getExtras() == null ? substitute.homeId : substitute.getIntent().getExtras().getString("key_kitchen_home_id", substitute.homeId);
    substitute.roomCode = substitute.getIntent().getExtras() == null ? substitute.roomCode : substitute.getIntent().getExtras().getString("key_device_roomcode", substitute.roomCode);
  }
}
