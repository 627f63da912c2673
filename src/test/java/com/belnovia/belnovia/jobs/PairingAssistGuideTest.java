package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.home.sdk.NearbyDevices;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A product's use guide after pairing: a Bluetooth plug paired from the
 * add-device home's scan is listed as added with its product's guide entrance from the cloud; tapped,
 * the pairing search opens the guide (route assist_guide_page, AssistGuideActivity): the guide's title
 * and steps page by page, its confirm closing it.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingAssistGuideTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final NearbyDevices.Device PLUG = new NearbyDevices.Device("plug-uuid-5", "DC:23:4D:00:00:05",
            "plugpid0005", "Smart Plug (Bluetooth)", "config_type_single");

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:[]}");
        host.cloud().pairingGuides.put("plugpid0005", "{assistGuide:{guideFlag:true,guideType:1,"
                + "guideEntranceText:'How to use',guideTitle:'Using your plug',guideList:["
                + "{guideStepTitle:'Plug it in',guideStepDesc:'Put the plug in a socket.'},"
                + "{guideStepTitle:'Press the button',guideStepDesc:'The light turns blue.'}]},"
                + "guidePreStep:'Back',guideNextStep:'Next',guideConfirm:'Got it'}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theProductsGuideOpensAfterPairing() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.addNearby(host, 9L, "Flat", PLUG);
        host.run(30000, h -> h.texts().contains("Added: 1") && h.texts().contains("How to use"));
        assertTrue(host.tapText("How to use"));

        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AssistGuideActivity")
                && h.texts().contains("Plug it in"));
        assertEquals("AssistGuideActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Using your plug"));
        assertTrue(host.tapText("Next"));
        host.run(3000, h -> h.texts().contains("Got it"));
        assertTrue(host.texts().contains("Press the button"));
        assertTrue(host.tapText("Got it"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SearchResultActivity"));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());
    }
}
