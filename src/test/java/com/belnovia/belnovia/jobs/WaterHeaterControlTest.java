package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui.WaterHeaterControlActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A water heater's control page: the program's link belnovia://view/geyser opens it for the heater it
 * names; the page shows the temperature the kitchen service reports, raises it one step, switches the all-day
 * circulation on, and switches the heater off, after which it shows the heater's closed page, also when opened again
 * with no temperature reported. The bathtub fill picker, open when the phone turns, closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterHeaterControlTest {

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
    public void theTemperatureIsRaisedAndTheHeaterSwitchedOff() throws Exception {
        JSONObject heater = host.shop().kitchen.appliances.addHeater("D3", 42);
        heater.put("heaterType", "08");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/geyser?_deivceID=D3&_type=75&_name=阳台热水器", "");
        host.run(30000, h -> h.current instanceof WaterHeaterControlActivity && ((WaterHeaterControlActivity) h.current).deviceOn);
        assertTrue(UserScreens.shows(host, "42℃"));

        assertTrue(host.tap("tv_water_heater_temperature_add"));
        host.run(30000, h -> "43".equals(heater.getString("wenDu")));
        assertEquals("43", heater.getString("wenDu"));
        host.run(30000, h -> UserScreens.shows(h, "43℃"));
        assertTrue(UserScreens.shows(host, "43℃"));

        WaterHeaterControlActivity page = (WaterHeaterControlActivity) host.current;
        assertTrue(host.tap("bt_whole_day_button"));
        host.run(30000, h -> page.wholeDayButton.isSelected());
        assertEquals("circulation on", "01", heater.getString("allDayCyc"));

        assertTrue(host.tap("bt_on_off_button"));
        host.run(30000, h -> "0".equals(heater.getString("reShuiQiState")));
        assertEquals("switched off", "0", heater.getString("reShuiQiState"));
        host.run(30000, h -> page.closePageLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.closePageLayout.getVisibility());

        // opened again while off, the heater reporting no temperature
        heater.put("wenDu", "");
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/geyser?_deivceID=D3&_type=75&_name=阳台热水器", "");
        host.run(30000, h -> h.current instanceof WaterHeaterControlActivity && h.current != page
                && ((WaterHeaterControlActivity) h.current).closeCircleTemperature.length() > 0);
        WaterHeaterControlActivity again = (WaterHeaterControlActivity) host.current;
        assertEquals(View.VISIBLE, again.closePageLayout.getVisibility());
        assertTrue("the closed page's dial is set up", again.closeCircleTemperature.length() > 0);

        // a heater with the bathtub fill setting, on: its picker, open when the phone turns, closes
        heater.put("heaterType", "09");
        heater.put("reShuiQiState", "1");
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/geyser?_deivceID=D3&_type=75&_name=阳台热水器", "");
        host.run(30000, h -> h.current instanceof WaterHeaterControlActivity && h.current != again && ((WaterHeaterControlActivity) h.current).deviceOn);
        assertTrue(host.tap("rl_water_heater_temperature_choose"));
        host.run(3000, h -> h.showsFragment("WaterHeaterLinkageWheelPickerDialog"));
        assertTrue(host.showsFragment("WaterHeaterLinkageWheelPickerDialog"));
        ActivityController<?> turned = ReflectionHelpers.getField(shadowOf(host.current), "controller");
        host.current = turned.recreate().get();
        host.run(3000, h -> !h.showsFragment("WaterHeaterLinkageWheelPickerDialog"));
        assertFalse(host.showsFragment("WaterHeaterLinkageWheelPickerDialog"));
    }
}
