package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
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
 * The speaker web page's login handler: on the speaker web page (/view/smartHomeWeb, here the
 * alarm clocks page) the page asks the SDK, through its bridge, to sign in to the speaker account. The app
 * opens the speaker's sign-in page in a new WebView registered under the sign-in's tag. The speaker cloud
 * gives no sign-in key, so the sign-in page can only report that it ended (loginResult): the speaker account
 * stays signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerLoginPageTest {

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
    public void thePagesLoginOpensTheSpeakerSignInPage() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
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
        host.run(30000, h -> {
            if (!(h.current instanceof SmartHomeWebViewActivity)) return false;
            page[0] = ProgramHost.findView(h.current.getWindow().getDecorView(), WebView.class);
            return page[0] != null && Shadows.shadowOf(page[0]).getLastLoadedUrl() != null;
        });
        assertTrue("the speaker web page: " + host.current, host.current instanceof SmartHomeWebViewActivity);

        // The page's script asks to sign in to the speaker account.
        Object bridge = Shadows.shadowOf(page[0]).getJavascriptInterface(WebViewWrapper.NATIVE_NAME);
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"login\",\"data\":{}}");
        String signIn = System.getProperty("iflyhome.web.url") + "/login";
        host.run(30000, h -> IFlyHome.INSTANCE.getPages().values().stream()
                .anyMatch(p -> signIn.equals(Shadows.shadowOf(p.getWebView()).getLastLoadedUrl())));
        WebView signInPage = IFlyHome.INSTANCE.getPages().values().stream().map(IFlyHome.Page::getWebView)
                .filter(w -> signIn.equals(Shadows.shadowOf(w).getLastLoadedUrl())).findFirst().orElse(null);
        assertTrue("the app opens the sign-in page " + signIn, signInPage != null && signInPage != page[0]);

        // No sign-in key: the sign-in page ends without an account.
        Object signInBridge = Shadows.shadowOf(signInPage).getJavascriptInterface(WebViewWrapper.NATIVE_NAME);
        post.invoke(signInBridge, "{\"handlerName\":\"loginResult\",\"data\":{\"type\":0}}");
        host.run(1000, h -> false);
        assertFalse("the speaker account stays signed out", IFlyHome.INSTANCE.isReady());
        assertTrue("the speaker web page stays open", host.current instanceof SmartHomeWebViewActivity && !host.current.isFinishing());
    }
}
