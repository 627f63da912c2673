package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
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
 * A home invitation: the smart kitchen home asks for the invitations waiting for the user and shows
 * each; accepting one answers the shop's kitchen service, which adds the inviting home to the user's homes.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenInvitationTest {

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
    public void anInvitationIsShownAndAccepted() throws Exception {
        host.shop().kitchen.invitations.invite("I7", "王阿姨", "2002", "阿姨的厨房");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000002"));

        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "王阿姨邀请您加入【阿姨的厨房】"));
        assertTrue("the invitation", UserScreens.shows(host, "王阿姨邀请您加入【阿姨的厨房】家庭组"));
        assertTrue(host.tap("btn_agree"));
        host.run(30000, h -> h.shop().kitchen.invitations.answers.containsKey("I7"));
        assertEquals(Integer.valueOf(1), host.shop().kitchen.invitations.answers.get("I7"));
        assertTrue("the inviting home joined", host.shop().kitchen.homes.stream()
                .anyMatch(home -> "2002".equals(((JSONObject) home).getString("homeId"))));
    }
}
