package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Alarm do-not-disturb: from the push settings (the push_setting route) the user opens
 * the do-not-disturb row, saves a period (23:00 to 07:00 every day, all devices), which the cloud
 * keeps and the do-not-disturb list shows, and turns do-not-disturb on there.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDoNotDisturbTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],deviceList:[{devId:'dev1',name:'Door sensor'}],groupList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aPeriodIsAddedAndTurnedOn() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "push_setting"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NodisturbSwitchActivity")
                && h.texts().contains("Alarm do-not-disturb"));

        assertTrue(host.tapText("Alarm do-not-disturb"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("NoDisturbSettingActivity"));
        assertTrue(host.tap("tv_save"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NoDisturbListActivity")
                && h.texts().contains("23:00-Next day 07:00"));

        List<JSONObject> periods = host.cloud().messageDnd.periods();
        assertEquals(1, periods.size());
        assertEquals("23:00", periods.get(0).getString("startTime"));
        assertEquals("07:00", periods.get(0).getString("endTime"));
        assertEquals("1111111", periods.get(0).getString("loops"));
        assertTrue(periods.get(0).getBooleanValue("allDevIds"));
        assertTrue(host.texts().toString(), host.texts().contains("23:00-Next day 07:00") && host.texts().contains("Every day"));

        // the switch shows the cloud's do-not-disturb state (off) once its answer is in; a later answer would set it back
        host.run(30000, h -> h.cloud().callCount("thing.m.push.dnd.setting.get") > 0);
        host.run(300, h -> false);
        assertTrue(host.tap("sb_message_check"));
        host.run(30000, h -> h.cloud().messageDnd.isOpen());
        assertTrue(host.cloud().messageDnd.isOpen());
    }
}
