/*
 * Injects SmartInfoDetailActivity's deviceInfo from the launching intent for ARouter's autowiring.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public class SmartInfoDetailActivity$$ARouter$$Autowired implements ISyringe {
    // for instance cache
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SmartInfoDetailActivity substitute = (SmartInfoDetailActivity)target;
        // The key must match the @Autowired name. Without that extra, deviceInfo is null and
        // reloadData throws on getAlias.
        substitute.deviceInfo = (UserDeviceInforBean.UserDevicesBean) substitute.getIntent().getSerializableExtra("smart_home_device_info");
    }
}
