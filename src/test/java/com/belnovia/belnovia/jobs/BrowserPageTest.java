package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.stencil.BrowserUtils;
import com.calverex.stencil.component.webview.BrowserHybridWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app browser: BrowserUtils opens a page of the shop in BrowserActivity,
 * whose web view loads it with the app's parameters; once the page has loaded its bridge is
 * ready, and the page's script reaches the app's bridge objects and gets their answers. A site
 * that asks for the location gets it only when the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserPageTest {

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
    public void aPageOpensInTheBrowserWithItsBridge() throws Exception {
        host.startToMain(new boolean[1]);
        String page = System.getProperty("belnovia.shop.api.base_url") + "/help/guide.html";
        Bundle extras = new Bundle();
        extras.putString("Uri", page);
        extras.putString("Title", "Care guide");
        BrowserUtils.startBrower(host.current, extras);
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("BrowserActivity"));
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        assertTrue(web instanceof BrowserHybridWebView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?imei=") && loaded.contains("&ttid="));
        assertTrue(host.texts().contains("Care guide"));

        // The page has loaded: the page is told that the bridge is ready.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("ThingJSBridgeReady"));

        // The page's script fires one of its events through the app, and its call is answered.
        pageCalls(web, "AppEvent", "fireEvent", "{\"event\":\"guide.read\",\"param\":{\"step\":2}}", "7");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(".onSuccess(7,"));

        // It asks the app for an alert: a native dialog shows its message.
        pageCalls(web, "UIDialog", "alert", "{\"message\":\"Filter cleaned\",\"okbutton\":\"OK\"}", "8");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Filter cleaned", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        // A site asks for the location while the app holds it: the user is asked, and says no.
        shadowOf(host.current.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Boolean[] allowed = new Boolean[1];
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example",
                (origin, allow, retain) -> allowed[0] = allow);
        assertEquals(null, allowed[0]);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, allowed[0]);
    }

    /** What the page's script does: calls the native object the web view gave it. */
    private static void pageCalls(WebView web, String object, String method, String args, String token) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("ThingWebView_Native");
        bridge.getClass().getMethod("callMethod", String.class, String.class, String.class, String.class)
                .invoke(bridge, object, method, args, token);
    }
}
