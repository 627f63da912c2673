package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.ConsoleMessage;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctspeakermanager.TRCTSpeakerManager;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.ThingSpeakerManagerApi;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.ai.tvs.TvsCloudStandIn;
import com.tencent.ai.tvs.web.tms.TMSWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A bound speaker's QQ Music authorisation page: the speaker cloud (a stand-in) knows
 * the speaker's skill account is bound, so the panel's speaker manager (TYRCTSpeakerManager) hears
 * that it is bound and the app opens the speaker's QQ Music page (TVS web); the page closes itself
 * when it asks to.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerQqMusicPageTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'speaker1',name:'Speaker',productId:'sp1',isOnline:true}]}");
        TvsCloudStandIn.bind(ThingSpeakerManagerApi.PRODUCT_ID, "speaker1");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        TvsCloudStandIn.clear();
        host.stopServers();
    }

    @Test
    public void theBoundSpeakersMusicPageOpens() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("speaker1", "speakerui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTSpeakerManager speaker = (TRCTSpeakerManager) ProgramHost.rnModules(activity, context).get("TYRCTSpeakerManager");
        context.onHostResume(activity);

        Object[] answer = new Object[2];
        speaker.doQQMusicLogin("speaker1", args -> answer[0] = args[0], args -> answer[1] = args[0]);
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("TVSWebAuthActivity"));
        assertNotNull("the panel heard the speaker is bound", answer[0]);
        assertEquals("bindSuccess", ((ReadableMap) answer[0]).getString("action"));
        Activity page = host.current;
        TMSWebView web = ProgramHost.findView(page.getWindow().getDecorView(), TMSWebView.class);
        host.run(3000, h -> web.getUrl() != null && web.getUrl().endsWith("/v2m/music"));
        assertTrue(web.getUrl(), web.getUrl().endsWith("/v2m/music"));

        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "tmsjsbridge://[\"DDApi.finishactivity\",{\"id\":\"\"}]", web.getUrl(), 1, ConsoleMessage.MessageLevel.LOG));
        host.run(2000, h -> page.isFinishing());
        assertTrue(page.isFinishing());
    }
}
