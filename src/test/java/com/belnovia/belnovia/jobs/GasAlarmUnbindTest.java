package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.AddSmartBurglarAlarmActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MySmartEquipmentActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmInfoActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmSettingActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unbind a gas alarm: the alarm's settings page, reached through the shop's gas alarm link, unbinds it
 * (confirmed) in the shop and opens the user's smart equipment page (/view/gasAlarmMain); there the gas alarm
 * entry finds no alarm bound any more and opens the add page.
 */
@RunWith(RobolectricTestRunner.class)
public class GasAlarmUnbindTest {

    private static final String PHONE = "13800000028";
    private static final String IMEI = "866100000000028";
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
    public void theUnboundAlarmIsGoneFromTheEquipmentPage() throws Exception {
        host.shop().boxes.addAlarm(IMEI, "厨房燃气报警器").put("owner", PHONE);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://service/economyGasAlarmAuthCheck", "");
        host.run(30000, h -> h.current instanceof SmartBurglarAlarmInfoActivity
                && IMEI.equals(((TextView) h.current.findViewById(R.id.tv_burglar_alarm_no)).getText().toString()));
        assertTrue(host.tap("tv_set_entry"));
        host.run(5000, h -> h.current instanceof SmartBurglarAlarmSettingActivity);
        assertTrue(host.tap("unbind"));
        host.run(3000, h -> h.tapText("确定"));
        host.run(30000, h -> h.current instanceof MySmartEquipmentActivity);
        assertNull(host.shop().boxes.alarms.get(IMEI).getString("owner"));

        assertTrue(host.tap("iv_security_housekeeper_economic"));
        host.run(10000, h -> h.current instanceof AddSmartBurglarAlarmActivity);
        assertTrue(host.current instanceof AddSmartBurglarAlarmActivity);
    }
}
