package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.device.guide.ui.activity.HotspotConnectActivity;
import com.calverex.smart.home.sdk.NearbyRouters;
import com.calverex.smart.home.sdk.ThingPairingSdk;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Router broadband activation: the phone has joined the router's hotspot (the
 * router step of the pairing, HotspotConnectActivity in router mode); going on, the activation
 * finds the router on the LAN, which tells the connection types its line allows; the user picks
 * PPPoE, types the provider's account and password, and the router's line connects (a wrong
 * password is refused first); the pairing goes on to the activation's loading page (route
 * activator-search-result) with the token and the router found.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterBroadbandActivateTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final NearbyRouters.Router ROUTER = new NearbyRouters.Router("router-gw-1",
            Arrays.asList("DHCP", "PPPOE", "STATIC_IP"), "home1234@isp", "dial-pass", null, null, null);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        NearbyRouters.plugIn(ROUTER);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void pppoeAccountConnectsTheRouter() throws Exception {
        host.startToMain(new boolean[1]);
        String[] token = new String[1];
        ThingPairingSdk.getActivatorInstance().getActivatorToken(1L, new IThingActivatorGetToken() {
            @Override public void onSuccess(String value) { token[0] = value; }
            @Override public void onFailure(String code, String message) { }
        });
        host.run(1000, h -> token[0] != null);
        HotspotConnectActivity.Companion.actionStart(host.current, "", "", token[0], "", "", 14, 0, true);
        host.run(3000, h -> h.showsFragment("RouterConnectFragment"));
        // The first tap opens the system's Wi-Fi settings to join the router's hotspot; back in the app, it goes on.
        assertTrue(host.tap("btnNext"));
        host.leaveAndReturn();
        assertTrue(host.tap("btnNext"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("RouterActivateActivity"));
        // The rows are the types the router's line allows, as the router told them.
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Broadband dial-up (PPPoE)") != null);
        assertNotNull(findText(host.current.getWindow().getDecorView(), "Automatic (DHCP)"));
        assertNotNull(findText(host.current.getWindow().getDecorView(), "Static IP"));
        assertTrue(host.tapText("Broadband dial-up (PPPoE)"));
        assertTrue(host.tap("btnActivate"));
        host.run(3000, h -> h.showsVisibleFragment("RouterPPPoEInfoFragment"));

        assertTrue(host.type("etAccount", "home1234@isp"));
        assertTrue(host.type("etPassword", "wrong-pass"));
        assertTrue(host.tap("btnConnect"));
        host.run(3000, h -> "The broadband account or password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The broadband account or password is wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ROUTER.connectedType());

        assertTrue(host.type("etPassword", "dial-pass"));
        assertTrue(host.tap("btnConnect"));
        host.run(3000, h -> "SearchResultActivity".equals(h.current.getClass().getSimpleName()));
        assertEquals("PPPOE", ROUTER.connectedType());
        assertEquals("the activation's loading page was opened", "SearchResultActivity", host.current.getClass().getSimpleName());
        assertEquals(14, host.current.getIntent().getExtras().getInt("config_mode"));
        assertEquals(token[0], host.current.getIntent().getExtras().getString("config_token"));
    }
}
