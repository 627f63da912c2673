package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.LampblackMachineControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.OneKeyChangeAirActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A range hood's air-change schedule: from the hood's control page (/view/rangeHoodControl) the one-key
 * air change is set with a start time and a length picked on its wheels; the schedule reaches the kitchen service
 * as a one-key job for that hood.
 */
@RunWith(RobolectricTestRunner.class)
public class AirChangeScheduleTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** Opens a picker row and confirms the wheel's choice. */
    private static void pick(String row) throws Exception {
        assertTrue(row, host.tap(row));
        host.run(1000, h -> h.tap("tv_common_date_wheel_confirm"));
    }

    @Test
    public void aOneKeyAirChangeIsScheduledForTheHood() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/rangeHoodControl").withString("key_you_yan_ji_device_id", "D2")
                .withString("room_name", "厨房").withString("_name", "厨房油烟机").navigation(host.current);
        host.run(30000, h -> h.current instanceof LampblackMachineControlActivity
                && h.shop().requestLog.stream().anyMatch(r -> r.startsWith("/iotsk/iot/sk/v1/remote/get/loop/readState")));
        host.run(1000, h -> false);

        assertTrue(host.tap("iv_app_one_key_change_air_top_bg"));
        host.run(5000, h -> h.current instanceof OneKeyChangeAirActivity);
        pick("rl_change_air_start_time");
        pick("rl_change_air_time_length");
        assertTrue(host.tap("change_air_btn"));
        host.run(30000, h -> h.shop().kitchen.airChanges.containsKey("D2"));

        JSONObject schedule = host.shop().kitchen.airChanges.get("D2");
        assertEquals(4, schedule.getIntValue("jobType"));
        assertTrue(schedule.getString("startTime") != null && !schedule.getString("startTime").isEmpty());
        assertTrue(schedule.getIntValue("duration") > 0);
    }
}
