package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PassWordOperationActivity;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PaySettingActivity;
import com.syverio.sharelib.sns.util.EncryptUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Set the payment password (/view/paySetting): with none set the pay settings offer to create one;
 * the six digits typed twice reach the shop (encrypted, as the pay forms send it), and the pay settings then
 * offer to change or reset it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static boolean shown(String idName) {
        View view = host.current.findViewById(host.current.getResources().getIdentifier(idName, "id", host.current.getPackageName()));
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void createThePaymentPassword() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/paySetting").navigation(host.current);
        host.run(30000, h -> h.current instanceof PaySettingActivity && shown("creat_pwd"));
        assertTrue(shown("creat_pwd") && !shown("updata_pwd"));
        assertTrue(host.tap("creat_pwd"));
        host.run(30000, h -> h.current instanceof PassWordOperationActivity);

        UserScreens.typeDigits(host, "246810");
        assertTrue(host.texts().toString(), host.texts().contains("请再次确认支付密码"));
        UserScreens.typeDigits(host, "246810");
        host.run(30000, h -> h.current instanceof PaySettingActivity);
        assertEquals(EncryptUtils.encrypt("246810"), host.shop().payPasswords.get(PHONE));
        // opened again, the pay settings offer to change or reset it
        ARouter.getInstance().build("/view/paySetting").navigation(host.current);
        host.run(30000, h -> h.current instanceof PaySettingActivity && shown("updata_pwd"));
        assertTrue(shown("updata_pwd") && shown("forget_pwd") && !shown("creat_pwd"));
    }
}
