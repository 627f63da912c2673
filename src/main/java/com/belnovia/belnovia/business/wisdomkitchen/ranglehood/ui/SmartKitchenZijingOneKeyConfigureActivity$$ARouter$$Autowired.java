/*
 * Copies the activity's four launch extras into its fields. When a key is missing, each field
 * keeps its current value as the default; the three string fields also keep it when the intent has
 * no extras at all. reloadData switches on equType, so this injection must have run before
 * reloadData does.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartKitchenZijingOneKeyConfigureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartKitchenZijingOneKeyConfigureActivity substitute = (SmartKitchenZijingOneKeyConfigureActivity)target;
    substitute.equType = substitute.getIntent().getExtras() == null ? substitute.equType : substitute.getIntent().getExtras().getString("key_device_equ_type", substitute.equType);

    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("key_device_name", substitute.deviceName);

    // getIntExtra needs no extras check: it returns the field's current value when nothing is
    // there.
    substitute.deviceImgSource = substitute.getIntent().getIntExtra("key_device_img_source", substitute.deviceImgSource);

    substitute.roomCode = substitute.getIntent().getExtras() == null ? substitute.roomCode : substitute.getIntent().getExtras().getString("key_device_roomcode", substitute.roomCode);

  }
}
