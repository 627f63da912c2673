package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartHomeWebViewActivity;
import com.iflytek.home.sdk.webview.WebViewWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

/**
 * A speaker web page's link to the outside: the speaker web page (/view/smartHomeWeb) registers its
 * WebView with iFlyHome; the page's openBrowser call, through the SDK's bridge, has the phone's browser chooser
 * open the address, and the page hears back.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerOpenBrowserTest {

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
    public void thePagesBrowserLinkOpensInTheBrowser() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "clocks")
                .withString("smart_name", "闹钟").navigation(host.current);
        WebView[] page = new WebView[1];
        host.run(10000, h -> {
            if (!(h.current instanceof SmartHomeWebViewActivity)) return false;
            page[0] = ProgramHost.findView(h.current.getWindow().getDecorView(), WebView.class);
            return page[0] != null && Shadows.shadowOf(page[0]).getLastLoadedUrl() != null;
        });
        assertNotNull("the speaker web page: " + host.current, page[0]);

        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) { }
        Object bridge = Shadows.shadowOf(page[0]).getJavascriptInterface(WebViewWrapper.NATIVE_NAME);
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"openBrowser\",\"callbackId\":\"cb1\","
                + "\"data\":{\"url\":\"https://example.com/speaker/help\"}}");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/speaker/help", view.getDataString());
        String answered = Shadows.shadowOf(page[0]).getLastEvaluatedJavascript();
        assertTrue(answered, answered != null && answered.contains("cb1"));
    }
}
