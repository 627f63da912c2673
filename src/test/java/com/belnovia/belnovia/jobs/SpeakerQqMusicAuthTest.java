package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctspeakermanager.TRCTSpeakerManager;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.TVSWebAuthActivity;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A smart speaker's panel asks its speaker manager module (TYRCTSpeakerManager) for QQ Music
 * authorisation: the module shows its loading page and asks the speaker cloud (a stand-in) whether the speaker
 * is bound; it is not, so it signs in with QQ to bind it, and as QQ's sign-in (a stand-in) never signs in, the
 * authorisation fails: the loading page goes away, the authorisation page never opens and the panel hears no
 * success but the failure (its error callback).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerQqMusicAuthTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'speaker1',name:'Speaker',productId:'sp1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSpeakerPanelAsksForQqMusicAuthorisationAndItFails() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("speaker1", "speakerui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTSpeakerManager speaker = (TRCTSpeakerManager) ProgramHost.rnModules(activity, context).get("TYRCTSpeakerManager");
        assertNotNull("the panel registers the speaker manager", speaker);
        context.onHostResume(activity);

        Object[] answer = new Object[2];
        speaker.doQQMusicLogin("speaker1", args -> answer[0] = args[0], args -> answer[1] = args[0]);
        host.run(500, h -> ShadowDialog.getLatestDialog() != null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull("the loading page", loading);
        host.run(30000, h -> !loading.isShowing());

        assertFalse("the loading page went away", loading.isShowing());
        assertFalse("no authorisation page", host.shown.contains(TVSWebAuthActivity.class.getSimpleName()));
        assertEquals(null, answer[0]);
        assertNotNull("the panel hears the failure", answer[1]);
    }
}
