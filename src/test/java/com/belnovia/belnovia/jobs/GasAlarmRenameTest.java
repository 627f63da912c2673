package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmInfoActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmSettingActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartModifyEquipmentNameActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rename a gas alarm: with an alarm bound, the shop's gas alarm link opens the alarm page; its settings
 * entry opens the settings, whose name row opens the rename page (/view/smartModifyEquipmentName); the new name
 * reaches the shop and the settings show it.
 */
@RunWith(RobolectricTestRunner.class)
public class GasAlarmRenameTest {

    private static final String PHONE = "13800000017";
    private static final String IMEI = "866100000000017";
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
    public void theNewNameReachesTheShop() throws Exception {
        host.shop().boxes.addAlarm(IMEI, "厨房燃气报警器").put("owner", PHONE);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://service/economyGasAlarmAuthCheck", "");
        host.run(30000, h -> h.current instanceof SmartBurglarAlarmInfoActivity
                && IMEI.equals(((TextView) h.current.findViewById(R.id.tv_burglar_alarm_no)).getText().toString()));
        assertTrue(host.tap("tv_set_entry"));
        host.run(5000, h -> h.current instanceof SmartBurglarAlarmSettingActivity);
        assertEquals("厨房燃气报警器", ((TextView) host.current.findViewById(R.id.name_ts)).getText().toString());

        assertTrue(host.tap("ll_equities_name"));
        host.run(5000, h -> h.current instanceof SmartModifyEquipmentNameActivity);
        assertTrue(host.type("name", "客厅报警器"));
        assertTrue(host.tap("save"));
        host.run(30000, h -> h.current instanceof SmartBurglarAlarmSettingActivity
                && "客厅报警器".equals(((TextView) h.current.findViewById(R.id.name_ts)).getText().toString()));
        assertEquals("客厅报警器", host.shop().boxes.alarms.get(IMEI).getString("name"));
        assertEquals("客厅报警器", ((TextView) host.current.findViewById(R.id.name_ts)).getText().toString());
    }
}
