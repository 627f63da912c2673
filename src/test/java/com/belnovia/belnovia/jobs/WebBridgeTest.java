package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.AppH5Activity;
import com.syverio.jsbridge.BridgeWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The H5 page's JS bridge: a page opened in AppH5Activity calls the app's handlers as its
 * script does, through the bridge's native object; the app answers it (site info), dials the number
 * it names (callPhone) and opens the app's system settings (applicationSetting).
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** What the page's script does: posts one message to the bridge's native object. */
    static void pageCalls(BridgeWebView webView, String message) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(BridgeWebView.NATIVE_NAME);
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageHandlersAnswerAndAct() throws Exception {
        host.startToMain(new boolean[1]);
        String page = "https://shop.example/activity/safety";
        ActivityJumpProxy.startActivityByUrl(host.current, page, "service");
        host.run(2000, h -> h.current instanceof AppH5Activity);
        BridgeWebView webView = ((AppH5Activity) host.current).webView;
        // The web engine finishes loading the page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        pageCalls(webView, "{\"handlerName\":\"getSiteInfo\",\"callbackId\":\"cb_1\"}");
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_1") && answer.contains(String.valueOf(RequestConstant.siteId)));

        pageCalls(webView, "{\"handlerName\":\"callPhone\",\"data\":\"{\\\"phone\\\":\\\"4000000001\\\"}\"}");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());

        pageCalls(webView, "{\"handlerName\":\"applicationSetting\"}");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
