package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Device pairing search: the pairing guide's EZ choice (a Wi-Fi socket, the Wi-Fi typed
 * in, the reset step) opens the pairing search page (route activator-search-result,
 * SearchResultActivity), whose searching page starts the EZ search with the Wi-Fi and token. No
 * device answers EZ pairing here (the pairing stand-in's EZ run reports that none did), so the page
 * goes on to its failure state: the time-out and what to check for EZ pairing.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePairingSearchTest {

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
    public void ezPairingWithNoDeviceAnsweringShowsTheFailure() throws Exception {
        host.startToMain(new boolean[1]);
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        assertTrue(host.tapText("Socket (Wi-Fi)"));
        host.run(3000, h -> h.showsFragment("WifiInputFragment"));
        ((EditText) view("etSSID")).setText("HomeNet");
        ((EditText) view("etPassword")).setText("secret123");
        host.run(200, h -> false);
        assertTrue(host.tap("btnConfirm"));
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertTrue(host.tap("btnNext"));
        host.run(2000, h -> ezChoice() != null);
        assertTrue(ezChoice().performClick());

        host.run(10_000, h -> h.showsFragment("SearchFailureFragment") && "Adding the device timed out".equals(text("tv_response")));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());
        assertEquals("Adding the device timed out", text("tv_response"));
        RecyclerView tips = (RecyclerView) view("rv_step");
        assertTrue("EZ tips listed", tips.getAdapter() != null && tips.getAdapter().getItemCount() >= 3);
    }

    private static String text(String idName) {
        View v = view(idName);
        return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
    }

    private static View view(String idName) {
        return host.current.findViewById(host.current.getResources().getIdentifier(idName, "id", host.current.getPackageName()));
    }

    /** The EZ row of the switch-way dialog, once it shows. */
    private static View ezChoice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        return dialog.findViewById(host.current.getResources().getIdentifier("view_ez_content", "id", host.current.getPackageName()));
    }
}
