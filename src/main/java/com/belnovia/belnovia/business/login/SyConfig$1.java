/*
 * Click handler for the extra button on the one-key login page, set in
 * CheckLoginUtil.showLoginPage. It logs EnterLoginPage with the SMS login type, then opens
 * /view/login with key_from_sy set to true.
 */
package com.belnovia.belnovia.business.login;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

class SyConfig$1 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("login_type", "短信验证");
        sensorsHelper.track2("EnterLoginPage");
        ARouter.getInstance().build("/view/login")
                .withBoolean("key_from_sy", true)
                .navigation();
    }

    public SyConfig$1() {
    }
}
