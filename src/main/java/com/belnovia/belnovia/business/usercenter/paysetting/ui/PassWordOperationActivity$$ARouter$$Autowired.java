/*
 * Copies launch extras into a PassWordOperationActivity when ARouter injects it: pwd_status as an
 * int and pwd_code as a string.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PassWordOperationActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PassWordOperationActivity substitute = (PassWordOperationActivity)target;
        // A missing extra leaves the field's current value, so pwdStatus stays 0, the create path,
        // and pwdCode keeps its value. The getExtras null check avoids reading from an absent
        // Bundle.
        substitute.pwdStatus = substitute.getIntent().getIntExtra("pwd_status", substitute.pwdStatus);
        substitute.pwdCode =
            substitute.getIntent().getExtras() == null ? substitute.pwdCode : substitute.getIntent().getExtras().getString("pwd_code", substitute.pwdCode);
    }
}
