/*
 * Fills SmartChangeDeviceNameActivity's deviceInfo field from the launching intent, as ARouter's
 * autowiring does for fields marked @Autowired.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public class SmartChangeDeviceNameActivity$$ARouter$$Autowired implements ISyringe {
    // for instance cache
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SmartChangeDeviceNameActivity substitute = (SmartChangeDeviceNameActivity)target;
        // The extra key must match both the @Autowired name and the key the caller passes. If the
        // extra is absent, deviceInfo becomes null.
        substitute.deviceInfo = (UserDeviceInforBean.UserDevicesBean) substitute.getIntent().getSerializableExtra("smart_home_device_info");
    }
}
