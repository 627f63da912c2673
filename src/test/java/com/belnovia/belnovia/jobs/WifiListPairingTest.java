package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.device.guide.viewmodel.ActivatorResetViewModel;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

/**
 * Choosing the Wi-Fi from the scanned list: the phone is on a 5 GHz network, which
 * the Wi-Fi socket can't use, so the pairing guide opens the Wi-Fi list page (InputWifiActivity's
 * WifiItemListFragment); the phone's scan lists the networks, the user picks a 2.4 GHz one, types
 * its password on the password page, and the guide goes on with that network.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiListPairingTest {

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
    public void aNetworkChosenFromTheListReachesThePairing() throws Exception {
        host.startToMain(new boolean[1]);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone is on a 5 GHz network; its radio hears that one and a 2.4 GHz one.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Office-5G");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(
                scan("Office-5G", "[WPA2-PSK-CCMP][ESS]", -45, 5180),
                scan("HomeNet", "[WPA2-PSK-CCMP][ESS]", -50, 2437)));

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        assertTrue(host.tapText("Socket (Wi-Fi)"));
        host.run(3000, h -> h.showsFragment("WifiInputFragment"));
        host.type("etSSID", "Office-5G");
        host.type("etPassword", "office-pass");
        assertTrue(host.tap("btnConfirm"));

        host.run(3000, h -> h.showsFragment("WifiItemListFragment"));
        // the scan the list page started finishes
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "HomeNet") != null);
        assertTrue(host.tapText("HomeNet"));
        host.run(3000, h -> h.showsFragment("WifiPasswordInputFragment"));
        host.type("etPassword", "secret123");
        assertTrue(host.tap("btnNext"));

        // back in the guide, which goes on to the reset step with the chosen network
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertTrue(host.showsFragment("DeviceResetFullModeFragment"));
        ActivatorResetViewModel guide = new ViewModelProvider((ComponentActivity) host.current).get(ActivatorResetViewModel.class);
        assertEquals("HomeNet", guide.getSsid());
        assertEquals("secret123", guide.getPass());
    }

    private static ScanResult scan(String ssid, String capabilities, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "02:00:00:00:00:0" + (frequency > 4900 ? 5 : 2);
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = frequency;
        return result;
    }
}
