/*
 * Fills the route-injected field of SmartSearchActivity. inject casts the object to the activity,
 * reads the serializable intent extra keyed "smart_home_device_info", and stores it in deviceInfo
 * as a UserDevicesBean. If the extra is absent, deviceInfo is set to null.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public class SmartSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ((SmartSearchActivity) obj).deviceInfo = (UserDeviceInforBean.UserDevicesBean) ((SmartSearchActivity) obj).getIntent().getSerializableExtra("smart_home_device_info");
    }
}
