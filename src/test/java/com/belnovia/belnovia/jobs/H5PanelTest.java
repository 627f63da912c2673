package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.stencil.utils.StorageUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An H5 device panel: the panel_h5 route opens SmartDeviceActivity with the
 * device's extras as the panel caller gives them; the panel's local page loads, and its script
 * reads the device and sends it a data point through the device's JS API (ThingSmart).
 */
@RunWith(RobolectricTestRunner.class)
public class H5PanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'heater1',name:'Hall heater',productId:'p9',isOnline:true,dps:{'1':false}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theH5PanelOpensItsPageWithTheDevicesApi() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        assertTrue("home loaded", loaded[0]);

        // The panel's H5 files, where the panel download leaves them.
        File page = new File(StorageUtil.getThingDeletableCacheDirectory() + "/h5/heater/index.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html><body>Heater</body></html>".getBytes(StandardCharsets.UTF_8));
        String uri = "file://" + page.getPath();
        Bundle bundle = new Bundle();
        bundle.putString("Title", "Hall heater");
        bundle.putString("gwId", "heater1");
        bundle.putString("devId", "heater1");
        bundle.putString("productId", "p9");
        bundle.putString("Uri", uri);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_h5").putExtras(bundle)));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceActivity"));
        assertEquals("SmartDeviceActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Hall heater"));
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        String loadedUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(loadedUrl, loadedUrl.startsWith(uri));
        assertTrue(web.getSettings().getAllowFileAccess());

        shadowOf(web).getWebViewClient().onPageFinished(web, loadedUrl);
        shadowOf(Looper.getMainLooper()).idle();
        pageCalls(web, "ThingSmart", "getDevInfo", "{}", "3");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains(".onSuccess(3,") && answer.contains("Hall heater"));

        pageCalls(web, "ThingSmart", "publishDps", "{\"dps\":{\"1\":true}}", "4");
        host.run(3000, h -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return Boolean.TRUE.equals(h.cloud().findDevice("heater1").getJSONObject("dps").getBoolean("1"))
                    && (js.contains(".onSuccess(4,") || js.contains("Thing.Event.DP.dataChange"));
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, host.cloud().findDevice("heater1").getJSONObject("dps").getBoolean("1"));
        String last = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(last, last.contains(".onSuccess(4,") || last.contains("Thing.Event.DP.dataChange"));
    }

    /** What the page's script does: calls the native object the web view gave it. */
    private static void pageCalls(WebView web, String object, String method, String args, String token) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("ThingWebView_Native");
        bridge.getClass().getMethod("callMethod", String.class, String.class, String.class, String.class)
                .invoke(bridge, object, method, args, token);
    }
}
