package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmAuthorizationFailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gas alarm's binding is refused: the alarm authorization page (/view/smartBurglarAlarmAuthorization, as
 * the scanner opens it with the alarm's IMEI) asks the shop to bind an alarm another user holds; the shop refuses,
 * the failure page (/view/smartBurglarAlarmAuthorizationFail) opens, and its bind-again button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GasAlarmBindRefusedTest {

    private static final String PHONE = "13800000027";
    private static final String IMEI = "866100000000027";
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
    public void anAlarmOfAnotherUserIsNotBound() throws Exception {
        host.shop().boxes.addAlarm(IMEI, "厨房燃气报警器").put("owner", "13900000000");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/smartBurglarAlarmAuthorization").withString("smart_authorization_code", IMEI).navigation(host.current);
        host.run(5000, h -> h.current instanceof SmartBurglarAlarmAuthorizationActivity);
        assertTrue(host.tap("rl_authorization"));
        host.run(30000, h -> h.current instanceof SmartBurglarAlarmAuthorizationFailActivity);
        assertTrue(UserScreens.shows(host, "设备授权失败"));
        assertEquals("13900000000", host.shop().boxes.alarms.get(IMEI).getString("owner"));

        SmartBurglarAlarmAuthorizationFailActivity fail = (SmartBurglarAlarmAuthorizationFailActivity) host.current;
        assertTrue(host.tapText("重新绑定"));
        host.run(2000, h -> fail.isFinishing());
        assertTrue(fail.isFinishing());
    }
}
