package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctavsmanager.TRCTAVSManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Linking an Alexa account: a speaker's device panel asks its AVS module for an Amazon
 * companion login; the login service opens its sign-in host, Amazon's sign-in (a stand-in) never
 * signs in, and the panel hears that the login failed.
 */
@RunWith(RobolectricTestRunner.class)
public class AlexaAccountLinkTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'echo1',name:'Speaker',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSpeakerPanelAsksForAmazonLoginAndHearsItFailed() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("echo1", "speakerui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTAVSManager avs = (TRCTAVSManager) ProgramHost.rnModules(activity, context).get("TYRCTAVSManager");
        context.onHostResume(activity);

        JavaOnlyMap request = JavaOnlyMap.of("productId", "echo_p1", "serialNumber", "SN001", "codeChallenge", "abc123");
        Object[] answer = new Object[2];
        avs.avsCompanionLogin(request, args -> answer[0] = args[0], args -> answer[1] = args[0]);
        host.run(3000, h -> answer[1] != null && h.current == activity);

        assertTrue(host.shown.contains("AvsLoginEmptyActivity"));
        assertEquals(null, answer[0]);
        assertEquals("avs Login module not contain!", ((ReadableMap) answer[1]).getString("error"));
    }
}
