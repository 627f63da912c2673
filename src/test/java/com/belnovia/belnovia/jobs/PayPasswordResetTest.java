package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PassWordOperationActivity;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PaySettingActivity;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.SecurityCodeActivity;
import com.syverio.sharelib.sns.util.EncryptUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A forgotten payment password reset: the pay settings' forgot row opens the security code page
 * (/view/securityCode;), which has the shop send an SMS code to the user's phone; the code typed and checked by the
 * shop, the new six digits typed twice replace the password the shop holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordResetTest {

    private static final String PHONE = "13800000030";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        host.shop().payPasswords.put(PHONE, EncryptUtils.encrypt("135790"));
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        // the user centre learns that a payment password is set
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.texts().contains("用户0030"));

        ARouter.getInstance().build("/view/paySetting").navigation(host.current);
        host.run(30000, h -> h.current instanceof PaySettingActivity && h.tap("forget_pwd"));
        host.run(10000, h -> h.current instanceof SecurityCodeActivity);
        assertTrue(host.texts().toString(), host.texts().contains("验证码将发送至138****0030"));
        assertTrue(host.tap("tv_forget_pwd_get"));
        host.run(30000, h -> h.shop().smsCodes.containsKey(PHONE) && UserScreens.shows(h, "s后重新获取"));
        assertTrue(host.type("ev_forget_pwd_input", host.shop().smsCodes.get(PHONE)));
        assertTrue(host.tap("tv_forget_pwd_next"));
        host.run(30000, h -> h.current instanceof PassWordOperationActivity);

        UserScreens.typeDigits(host, "864202");
        UserScreens.typeDigits(host, "864202");
        host.run(30000, h -> EncryptUtils.encrypt("864202").equals(h.shop().payPasswords.get(PHONE)) && h.current instanceof PaySettingActivity);
        assertEquals(EncryptUtils.encrypt("864202"), host.shop().payPasswords.get(PHONE));
        assertTrue("the code page closed with the password page", host.current instanceof PaySettingActivity);
    }
}
