package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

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
 * A do-not-disturb period for some devices on weekdays: on the push settings' period page
 * (route push_setting, Alarm do-not-disturb) the repeat row opens the day list (NoDisturbTimerOptionActivity),
 * where Saturday and Sunday are unticked, and the device row opens the device page (NodisturbDeviceActivity),
 * where the door sensor alone is picked; the period saved reaches the cloud with those days and that device.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDndDevicesDaysTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'door1',name:'Door sensor'},{devId:'smoke1',name:'Smoke alarm'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aWeekdayPeriodForOneDeviceIsSaved() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "push_setting"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NodisturbSwitchActivity")
                && h.texts().contains("Alarm do-not-disturb"));
        assertTrue(host.tapText("Alarm do-not-disturb"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("NoDisturbSettingActivity"));

        assertTrue(host.tap("fl_add_period_repeat"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NoDisturbTimerOptionActivity") && h.texts().contains("Sunday"));
        assertTrue(host.tapText("Sunday"));
        assertTrue(host.tapText("Saturday"));
        host.current.onBackPressed();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NoDisturbSettingActivity"));

        assertTrue(host.tap("fl_add_device"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("NodisturbDeviceActivity"));
        assertTrue(host.tap("rl_section_device_select"));
        host.run(3000, h -> h.texts().contains("Flat"));
        // The home's row is tapped open, as a user opens it to see its devices.
        ExpandableListView homes = ProgramHost.findView(host.current.getWindow().getDecorView(), ExpandableListView.class);
        homes.performItemClick(homes.getChildAt(0), 0, homes.getItemIdAtPosition(0));
        host.run(3000, h -> h.texts().contains("Door sensor"));
        assertTrue(host.tapText("Door sensor"));
        host.current.onBackPressed();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NoDisturbSettingActivity"));

        assertTrue(host.tap("tv_save"));
        host.run(30000, h -> !h.cloud().messageDnd.periods().isEmpty());
        List<JSONObject> periods = host.cloud().messageDnd.periods();
        assertEquals(1, periods.size());
        assertEquals("0111110", periods.get(0).getString("loops"));
        assertFalse(periods.get(0).getBooleanValue("allDevIds"));
        assertEquals("[\"door1\"]", periods.get(0).getString("devIds"));
    }
}
