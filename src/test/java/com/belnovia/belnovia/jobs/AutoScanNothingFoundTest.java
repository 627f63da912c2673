package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Auto search: the add-device home searches for devices nearby while it is open;
 * when the search ends with no device found (no device answers here), it says so and offers a
 * retry, which searches again.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoScanNothingFoundTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String SEARCHING = "Searching for nearby devices. Make sure the device is in pairing mode.";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void nothingFoundAndRetry() throws Exception {
        host.startToMain(new boolean[1]);
        // The user has let the app use the location, which the search needs.
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ActivatorHomeActivity"));
        host.run(5000, h -> searching(h.current.getWindow().getDecorView()));
        assertTrue(searching(host.current.getWindow().getDecorView()));

        host.run(130000, h -> findText(h.current.getWindow().getDecorView(), "No devices found") != null);
        assertTrue(findText(host.current.getWindow().getDecorView(), "No devices found") != null);
        assertTrue(host.tapText("Retry"));
        host.run(2000, h -> findText(h.current.getWindow().getDecorView(), "No devices found") == null);
        assertTrue(findText(host.current.getWindow().getDecorView(), "No devices found") == null);
        assertTrue(searching(host.current.getWindow().getDecorView()));
    }

    /** Whether the searching title (the text, then its help link) is on screen. */
    private static boolean searching(View view) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).startsWith(SEARCHING) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (searching(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
