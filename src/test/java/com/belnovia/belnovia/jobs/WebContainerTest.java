package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.ui.kit.utils.UrlUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.H5Service;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The web container (jsbridge): a help page opened through the "thingweb" route
 * shows in WebViewActivity with its title, and its script's calls reach the app's JS components
 * (key-value store, clipboard, app scheme, the title bar, media preview) and get their answers; the H5 service opens a secure page there, stops a page
 * sent in the clear at WebInterceptActivity until the user goes on, and refuses a script address.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void pagesOpenInTheWebContainerAndUnsafeOnesAreStopped() throws Exception {
        host.startToMain(new boolean[1]);
        UrlUtil.gotoWebUrl(host.current, "https://help.example/pairing", "Pairing help");
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("WebViewActivity"));
        assertEquals("https://help.example/pairing", loadedUrl());
        assertTrue(host.texts().contains("Pairing help"));

        // The page's script calls the app's JS components through the page's bridge.
        assertTrue(pageCalls("plugin.kv.set", "{\"data\":{\"k\":\"token\",\"v\":\"t-42\"}}").contains("\"success\":true"));
        assertTrue(pageCalls("plugin.kv.get", "{\"data\":\"token\"}").contains("\"data\":\"t-42\""));
        pageCalls("plugin.clipboard.write", "{\"data\":\"copied text\"}");
        assertTrue(pageCalls("plugin.clipboard.read", "{}").contains("copied text"));
        assertTrue(pageCalls("nothing.here", "{}").contains("\"code\":-1"));
        pageCalls("plugin.nav.setTitle", "{\"data\":\"Care guide\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.texts().contains("Care guide"));
        pageCalls("appInfo.appScheme", "{\"_dscbstub\":\"cb_7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window.cb_7&&window.cb_7(") && answer.contains(UrlRouter.getScheme()));

        H5Service h5 = MicroContext.findServiceByInterface(H5Service.class.getName());
        h5.execute(host.current, "https://shop.example/manual");
        host.run(2000, h -> "https://shop.example/manual".equals(loadedUrl()));
        assertEquals("https://shop.example/manual", loadedUrl());

        h5.execute(host.current, "http://plain.example/page");
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("WebInterceptActivity"));
        assertTrue(host.texts().contains("http://plain.example/page"));
        assertTrue(host.tap("btn_intercept_continue"));
        host.run(2000, h -> "http://plain.example/page".equals(loadedUrl()));
        assertEquals("http://plain.example/page", loadedUrl());

        String before = host.current.toString();
        h5.execute(host.current, "javascript:alert(1)");
        host.run(500, h -> false);
        assertEquals(before, host.current.toString());
        assertEquals(host.current.getString(com.calverex.smart.jsbridge.R.string.thing_web_url_intercept_black_list_tip),
                String.valueOf(ShadowToast.getTextOfLatestToast()));

        // The page asks to preview a picture: the media preview opens on it.
        pageCalls("plugin.preview.media", "{\"data\":{\"url\":\"https://help.example/a.jpg\",\"type\":\"image\"}}");
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("VideoActivity"));
        assertEquals("https://help.example/a.jpg", host.current.getIntent().getStringExtra("message_media_url"));
    }

    private static WebView web() {
        return ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
    }

    private static String loadedUrl() {
        return web() == null ? null : shadowOf(web()).getLastLoadedUrl();
    }

    /** What the page's script does: calls the bridge object the web view holds. */
    private static String pageCalls(String method, String args) throws Exception {
        Object bridge = shadowOf(web()).getJavascriptInterface("_dsbridge");
        return (String) bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, method, args);
    }
}
