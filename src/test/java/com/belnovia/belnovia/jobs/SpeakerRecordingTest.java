package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartHomeWebViewActivity;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.webview.WebViewWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

/**
 * A speaker web page's recording: the speaker web page (/view/smartHomeWeb) asks, through the
 * iFlyHome bridge's startRecording, to record; with the microphone granted the SDK answers status 1 and the
 * microphone's audio is recorded for the page; stopRecording stops the microphone and answers status 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerRecordingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        System.setProperty("iflyhome.web.url", System.getProperty("belnovia.shop.api.base_url") + "/iflyhome");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("iflyhome.web.url");
        host.stopServers();
    }

    @Test
    public void thePageRecordsTheMicrophoneUntilItStops() throws Exception {
        host.startToMain(new boolean[1]);
        Shadows.shadowOf(host.current.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "clocks")
                .withString("smart_name", "闹钟").navigation(host.current);
        WebView[] page = new WebView[1];
        host.run(10000, h -> {
            if (!(h.current instanceof SmartHomeWebViewActivity)) return false;
            page[0] = ProgramHost.findView(h.current.getWindow().getDecorView(), WebView.class);
            return page[0] != null && Shadows.shadowOf(page[0]).getLastLoadedUrl() != null;
        });
        assertNotNull("the speaker web page: " + host.current, page[0]);

        Object bridge = Shadows.shadowOf(page[0]).getJavascriptInterface(WebViewWrapper.NATIVE_NAME);
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"startRecording\",\"callbackId\":\"rec1\"}");
        host.run(3000, h -> IFlyHome.INSTANCE.getRecorder() != null && IFlyHome.INSTANCE.getRecorder().isRecording());
        String answered = Shadows.shadowOf(page[0]).getLastEvaluatedJavascript();
        assertTrue(answered, answered.contains("rec1") && answered.replace("\\", "").contains("\"status\":1"));
        assertTrue(IFlyHome.INSTANCE.getRecorder().isRecording());
        String tag = IFlyHome.INSTANCE.getRecorder().getTag();
        host.run(5000, h -> recorded(tag) > 0);
        assertTrue("audio recorded for the page", recorded(tag) > 0);

        post.invoke(bridge, "{\"handlerName\":\"stopRecording\",\"callbackId\":\"rec2\"}");
        host.run(3000, h -> !IFlyHome.INSTANCE.getRecorder().isRecording());
        answered = Shadows.shadowOf(page[0]).getLastEvaluatedJavascript();
        assertTrue(answered, answered.contains("rec2") && answered.replace("\\", "").contains("\"status\":1"));
        assertFalse(IFlyHome.INSTANCE.getRecorder().isRecording());
    }

    private static int recorded(String tag) {
        synchronized (IFlyHome.INSTANCE.getRecordings()) {
            java.io.ByteArrayOutputStream audio = IFlyHome.INSTANCE.getRecordings().get(tag);
            return audio == null ? 0 : audio.size();
        }
    }
}
