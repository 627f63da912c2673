package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerControlActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gas cooker's control page (issue 10): the program's link belnovia://view/gasStove opens it for the cooker it
 * names; the page shows the burner the kitchen service reports burning, sets a timer of the minutes stepped up on
 * its dial, and puts the burner out.
 */
@RunWith(RobolectricTestRunner.class)
public class GasCookerControlTest {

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
    public void aTimerIsSetAndTheBurnerPutOut() throws Exception {
        JSONObject cooker = host.shop().kitchen.appliances.addCooker("D1", "3");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/gasStove?_deivceID=D1&_type=73&_name=厨房燃气灶", "");
        host.run(30000, h -> h.current instanceof GasCookerControlActivity && ((GasCookerControlActivity) h.current).spareCount == 1);
        assertTrue(UserScreens.shows(host, "厨房燃气灶"));
        assertEquals("2", ((GasCookerControlActivity) host.current).leftFireState);

        assertTrue(host.tap("ib_gas_cooker_circle_time_add"));
        assertTrue(host.tap("ib_gas_cooker_circle_time_add"));
        assertTrue(host.tap("im_gas_cooker_circle_timing"));
        host.run(30000, h -> "2".equals(cooker.getString("zuoZaoTime")));
        assertEquals("2", cooker.getString("zuoZaoTime"));

        assertTrue(host.tap("im_gas_cooker_off_fire_left"));
        host.run(30000, h -> "0".equals(cooker.getString("zuoZaoState")));
        assertEquals("the burner is out", "0", cooker.getString("zuoZaoState"));
    }
}
