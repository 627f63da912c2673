/*
 * Reads the "status" int extra from the launching Intent into MyCouponsActivity.status through
 * ARouter's injection interface, keeping the field's current value when the extra is absent.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCouponsActivity$$ARouter$$Autowired implements ISyringe {
private SerializationService serializationService;

@Override
public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCouponsActivity substitute = (MyCouponsActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    
}
}
