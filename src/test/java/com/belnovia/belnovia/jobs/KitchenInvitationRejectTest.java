package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home invitation rejected: the smart kitchen home shows the invitation waiting for the user;
 * rejecting it answers the shop's kitchen service, which drops the invitation and leaves the user's homes as
 * they were.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenInvitationRejectTest {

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
    public void anInvitationIsShownAndRejected() throws Exception {
        host.shop().kitchen.invitations.invite("I8", "李叔叔", "2003", "叔叔的厨房");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000002"));

        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "李叔叔邀请您加入【叔叔的厨房】"));
        assertTrue(host.tap("tv_reject"));
        host.run(30000, h -> h.shop().kitchen.invitations.answers.containsKey("I8"));
        assertEquals(Integer.valueOf(0), host.shop().kitchen.invitations.answers.get("I8"));
        assertTrue("the invitation gone", host.shop().kitchen.invitations.waiting.isEmpty());
        assertFalse("the inviting home not joined", host.shop().kitchen.homes.stream()
                .anyMatch(home -> "2003".equals(((JSONObject) home).getString("homeId"))));
    }
}
