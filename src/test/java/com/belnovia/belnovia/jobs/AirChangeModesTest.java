package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.CookieChangeAirActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.HolidayChangeAirActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.LampblackMachineControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.NewHouseChangeAirActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A range hood's air-change modes: from the hood's control page (/view/rangeHoodControl) the holiday
 * air change (/view/rangeHoodHolidayChangeAir) is set with its end date and daily hours, then the new-house air
 * change (/view/rangeHoodNewHouseChangeAir) with its morning run and the cooking air change
 * (/view/rangeHoodCookieChangeAir) with its breakfast run, each picked on the wheels; each schedule reaches the
 * kitchen service as that mode's job for the hood. Then the hood is started and its light switched on and off, which
 * the kitchen service holds as the hood's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AirChangeModesTest {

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

    /** Opens a mode's page from the hood's control page by its picture. */
    private static void open(String picture, Class<?> page) throws Exception {
        assertTrue(picture, host.tap(picture));
        host.run(5000, h -> page.isInstance(h.current));
    }

    /** Starts the mode and waits until the hood's schedule is this job type; the user goes back. */
    private static JSONObject start(int jobType) throws Exception {
        assertTrue(host.tap("change_air_btn"));
        host.run(30000, h -> h.shop().kitchen.airChanges.containsKey("D2")
                && h.shop().kitchen.airChanges.get("D2").getIntValue("jobType") == jobType);
        JSONObject schedule = host.shop().kitchen.airChanges.get("D2");
        assertEquals(jobType, schedule.getIntValue("jobType"));
        host.current.onBackPressed();
        host.run(2000, h -> h.current instanceof LampblackMachineControlActivity);
        return schedule;
    }

    @Test
    public void holidayNewHouseAndCookingAirChangesAreScheduled() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/rangeHoodControl").withString("key_you_yan_ji_device_id", "D2")
                .withString("room_name", "厨房").withString("_name", "厨房油烟机").navigation(host.current);
        host.run(30000, h -> h.current instanceof LampblackMachineControlActivity
                && h.shop().requestLog.stream().anyMatch(r -> r.startsWith("/iotsk/iot/sk/v1/remote/get/loop/readState")));
        host.run(1000, h -> false);

        open("iv_app_holiday_change_air_top_bg", HolidayChangeAirActivity.class);
        pick("rl_change_air_end_date");
        pick("rl_change_air_start_time");
        pick("rl_change_air_end_time");
        JSONObject holiday = start(1);
        assertTrue(holiday.getString("endDate").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(holiday.getString("startTime").matches("\\d{2}:\\d{2}"));

        open("iv_app_new_house_change_air_top_bg", NewHouseChangeAirActivity.class);
        pick("rl_change_air_end_date");
        pick("rl_change_air_morning_start_time");
        pick("rl_change_air_morning_time_length");
        pick("rl_change_air_morning_wind_speed_length");
        JSONObject newHouse = start(3);
        assertTrue(newHouse.getIntValue("duration") > 0);
        assertTrue(newHouse.getIntValue("airVolume") > 0);

        open("iv_app_cookie_change_air_top_bg", CookieChangeAirActivity.class);
        pick("rl_change_air_end_date");
        pick("rl_change_air_breakfast_start_time");
        pick("rl_change_air_breakfast_time_length");
        pick("rl_change_air_breakfast_wind_speed_length");
        JSONObject cooking = start(2);
        assertTrue(cooking.getString("startTime").matches("\\d{2}:\\d{2}"));
        assertTrue(cooking.getIntValue("duration") > 0);

        LampblackMachineControlActivity page = (LampblackMachineControlActivity) host.current;
        assertTrue(host.tap("iv_on_of_await_icon"));
        host.run(30000, h -> page.statusOpenLayout.getVisibility() == View.VISIBLE
                && "1".equals(h.shop().kitchen.hoodStates.get("D2").getString("chouYanJiState")));
        assertTrue(host.tap("bt_wisdom_household_lampblack_lighting"));
        host.run(30000, h -> page.lightingButton.isSelected());
        assertEquals("light on", "1", host.shop().kitchen.hoodStates.get("D2").getString("zhaoMingState"));
        assertTrue(host.tap("bt_wisdom_household_lampblack_lighting"));
        // The first tap's answer can come after the second tap and deselect the button early, so
        // the wait is for the second request to have reached the hood as well.
        host.run(30000, h -> !page.lightingButton.isSelected()
                && "0".equals(h.shop().kitchen.hoodStates.get("D2").getString("zhaoMingState")));
        assertEquals("light off", "0", host.shop().kitchen.hoodStates.get("D2").getString("zhaoMingState"));
    }
}
