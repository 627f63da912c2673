package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel_webview.activity.SmartDeviceHDActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a pad, the panel_h5 route opens the H5 panel's pad form, SmartDeviceHDActivity:
 * its content takes the display's safe area, and the panel's page loads with the device's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class H5PadPanelTest {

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
    public void onAPadTheH5PanelOpensInItsPadForm() throws Exception {
        host.startToMain(new boolean[1]);
        Bundle bundle = new Bundle();
        bundle.putString("Title", "Hall heater");
        bundle.putString("devId", "heater1");
        bundle.putString("Uri", "file:///android_asset/none.html");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_h5").putExtras(bundle)));
        host.run(2000, h -> h.current instanceof SmartDeviceHDActivity);
        assertTrue("the pad form, not " + host.current, host.current instanceof SmartDeviceHDActivity);
        assertTrue(host.texts().contains("Hall heater"));

        DisplayMetrics metrics = new DisplayMetrics();
        host.current.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        View content = host.current.findViewById(android.R.id.content);
        assertEquals(metrics.widthPixels, content.getLayoutParams().width);
        assertEquals(metrics.heightPixels, content.getLayoutParams().height);
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/none.html"));
    }
}
