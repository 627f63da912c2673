package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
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
 * Typing the Wi-Fi on the list page's manual input: the phone is on a 5 GHz
 * network, so the pairing guide opens the Wi-Fi list page; the user's network is not listed, so
 * "Enter manually" opens the manual input page (WifiManualInputFragment), where the name and
 * password are typed, and the guide goes on with that network.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiManualInputPairingTest {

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
    public void aTypedNetworkReachesThePairing() throws Exception {
        host.startToMain(new boolean[1]);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone is on a 5 GHz network, the only one its radio hears.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Office-5G");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(
                scan("Office-5G", "[WPA2-PSK-CCMP][ESS]", -45, 5180)));

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        assertTrue(host.tapText("Socket (Wi-Fi)"));
        host.run(3000, h -> h.showsFragment("WifiInputFragment"));
        host.type("etSSID", "Office-5G");
        host.type("etPassword", "office-pass");
        assertTrue(host.tap("btnConfirm"));

        host.run(3000, h -> h.showsFragment("WifiItemListFragment"));
        assertTrue(host.tapText("Enter manually"));
        host.run(3000, h -> h.showsFragment("WifiManualInputFragment"));
        host.type("etSSID", "Hidden-Net");
        host.type("etPassword", "hidden-pass");
        assertTrue(host.tap("tvConfirm"));

        // back in the guide, which goes on to the reset step with the chosen network
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertTrue(host.showsFragment("DeviceResetFullModeFragment"));
        ActivatorResetViewModel guide = new ViewModelProvider((ComponentActivity) host.current).get(ActivatorResetViewModel.class);
        assertEquals("Hidden-Net", guide.getSsid());
        assertEquals("hidden-pass", guide.getPass());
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
