package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.ConsoleMessage;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctqqwebview.QQWebView;
import com.calverex.smart.rnplugin.trctqqwebview.TRCTQQWebView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.tencent.ai.tvs.core.account.QQLoginActivity;
import com.tencent.ai.tvs.web.tms.TMSWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A smart speaker's panel shows the TVS music page in its QQ web view (the TVS web controller);
 * the page asks for a QQ login, the QQ login page opens, and as QQ's sign-in (a stand-in) never signs in,
 * the controller says that the login failed. A recording the page then starts ends, thread and all, when the
 * panel refreshes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerQqLoginTest {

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
    public void theMusicPagesQqLoginOpensTheQqLoginPage() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("speaker1", "speakerui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTQQWebView manager = (TRCTQQWebView) ProgramHost.rnViewManagers(activity, context).get("TYRCTQQWebView");
        assertNotNull("the panel registers the QQ web view", manager);

        QQWebView view = manager.createViewInstance(new ThemedReactContext(context, activity));
        manager.setPid(view, "sp1");
        manager.setDsn(view, "speaker1");
        TMSWebView page = ProgramHost.findView(view, TMSWebView.class);
        host.run(25000, h -> page.getUrl() != null && page.getUrl().endsWith("/v2m/musicControl"));
        assertTrue(page.getUrl(), page.getUrl().endsWith("/v2m/musicControl"));

        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "tmsjsbridge://[\"DDApi.qqlogin\",{\"callback\":\"onQQLogin\",\"id\":\"\"}]",
                page.getUrl(), 1, ConsoleMessage.MessageLevel.LOG));
        host.run(3000, h -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue("the QQ login page", host.shown.contains(QQLoginActivity.class.getSimpleName()));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        // the page records, then the panel refreshes it: the recording ends and so does its thread
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "tmsjsbridge://[\"DDApi.startRecordAudio\",{\"callback\":\"onRecord\",\"id\":\"\"}]",
                page.getUrl(), 1, ConsoleMessage.MessageLevel.LOG));
        manager.receiveCommand(view, TRCTQQWebView.COMMAND_RELOAD, null);
        host.run(3000, h -> !recorderThreadRuns());
        assertFalse("the recorder's thread ended", recorderThreadRuns());
    }

    private static boolean recorderThreadRuns() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("AudioHandleThread"));
    }
}
