package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import java.lang.reflect.Method;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartHomeWebViewActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.service.SmartMusicService;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.webview.WebViewWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The iFlytek speaker's web pages: on the smart home page (/view/smartHome) the information
 * tab's alarm clocks row opens the speaker web page (/view/smartHomeWeb) titled 闹钟, whose WebView is
 * registered with iFlyHome and loads the speaker web's clocks page. The page's JS handlers: its openNewPage
 * call has the app register a new WebView that loads the page asked for; that page's closePage closes the
 * speaker web page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerClocksPageTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        // The speaker's web pages: a setting pointing at this machine.
        System.setProperty("iflyhome.web.url", System.getProperty("belnovia.shop.api.base_url") + "/iflyhome");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("iflyhome.web.url");
        host.stopServers();
    }

    @Test
    public void clocksRowOpensTheSpeakerClocksPage() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        // The system binds the page's music service.
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.content.Intent music = new android.content.Intent(app, SmartMusicService.class);
        SmartMusicService service = org.robolectric.Robolectric.buildService(SmartMusicService.class, music).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music,
                new android.content.ComponentName(app, SmartMusicService.class), service.onBind(music));
        ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", "speaker-1").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartHomeActivity && h.texts().contains("信息"));
        assertTrue(host.tapText("信息"));
        host.run(1000, h -> false);
        assertTrue(host.tap("clocks"));

        WebView[] page = new WebView[1];
        host.run(10000, h -> {
            if (!(h.current instanceof SmartHomeWebViewActivity)) return false;
            page[0] = ProgramHost.findView(h.current.getWindow().getDecorView(), WebView.class);
            return page[0] != null && Shadows.shadowOf(page[0]).getLastLoadedUrl() != null;
        });
        assertTrue("the speaker web page: " + host.current, host.current instanceof SmartHomeWebViewActivity);
        assertTrue(host.texts().toString(), host.texts().contains("闹钟"));
        assertEquals(System.getProperty("iflyhome.web.url") + "/clocks", Shadows.shadowOf(page[0]).getLastLoadedUrl());

        // The page's script asks the SDK's handlers, through its bridge, to open a new page, then that page
        // asks to close.
        Object bridge = Shadows.shadowOf(page[0]).getJavascriptInterface(WebViewWrapper.NATIVE_NAME);
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        String added = System.getProperty("iflyhome.web.url") + "/clocks/add";
        post.invoke(bridge, "{\"handlerName\":\"openNewPage\",\"data\":{\"url\":\"" + added + "\"}}");
        host.run(5000, h -> IFlyHome.INSTANCE.getPages().values().stream()
                .anyMatch(p -> added.equals(Shadows.shadowOf(p.getWebView()).getLastLoadedUrl())));
        WebView opened = IFlyHome.INSTANCE.getPages().values().stream().map(IFlyHome.Page::getWebView)
                .filter(w -> added.equals(Shadows.shadowOf(w).getLastLoadedUrl())).findFirst().orElse(null);
        assertTrue("the new page loads " + added, opened != null && opened != page[0]);

        android.app.Activity speakerPage = host.current;
        Object openedBridge = Shadows.shadowOf(opened).getJavascriptInterface(WebViewWrapper.NATIVE_NAME);
        post.invoke(openedBridge, "{\"handlerName\":\"closePage\"}");
        host.run(5000, h -> speakerPage.isFinishing());
        assertTrue("the new page's close ends the speaker web page", speakerPage.isFinishing());
    }
}
