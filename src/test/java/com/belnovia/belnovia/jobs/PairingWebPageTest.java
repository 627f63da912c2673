package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.search.result.plugin.ThingConfigDeviceJSComponent;
import com.calverex.smart.activator.ui.kit.utils.UrlUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A pairing web page (the pairing JS component ThingConfigDeviceJSComponent): the page in
 * the web container asks for another pairing way (QR code); the app leaves the page for the
 * pairing page beneath it.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingWebPageTest {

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
    public void thePageHandsBackToThePairing() throws Exception {
        host.startToMain(new boolean[1]);
        UrlUtil.gotoWebUrl(host.current, "https://help.example/pairing", "Pairing help");
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("WebViewActivity"));
        String component = new ThingConfigDeviceJSComponent(new HybridContext(host.current)).getName();

        assertTrue(pageCalls(component + ".pushActivatorQCModeView", "{}").contains("\"code\":0"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("MainActivity"));
        assertEquals("MainActivity", host.current.getClass().getSimpleName());
    }

    /** What the page's script does: calls the bridge object the web view holds. */
    private static String pageCalls(String method, String args) throws Exception {
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        return (String) bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, method, args);
    }
}
