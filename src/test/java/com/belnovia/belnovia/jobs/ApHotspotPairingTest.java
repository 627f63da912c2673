package com.belnovia.belnovia.jobs;

import static com.belnovia.belnovia.ProgramHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.NearbyDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

/**
 * AP (hotspot) pairing: a Wi-Fi socket waits in AP mode with its hotspot open. On the
 * add-device home the socket type is chosen, the Wi-Fi typed in the guide, the reset step passed and the
 * hotspot way chosen; the hotspot page's scan finds the device's hotspot and opens the hotspot list
 * (InputWifiActivity, WifiItemListFragment with ApHotSpotListPresenter); the hotspot chosen there is
 * joined (the phone's system confirms the network), and the pairing search hands the device the Wi-Fi
 * and the home's token over it (the AP activator): the device joins the Wi-Fi, the cloud binds it into
 * the current home and its hotspot closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApHotspotPairingTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String HOTSPOT = "SmartLife-4F2A";
    private static final NearbyDevices.Device SOCKET = new NearbyDevices.Device("socket-uuid-ap1", "DC:23:4D:00:00:A1",
            "socketpid0a1", "Smart Socket (AP)", "config_type_wifi");

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theDeviceJoinedByItsHotspotIsPairedIntoTheHome() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.useHome(host, 9L, "Flat");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone is on the home's 2.4 GHz Wi-Fi; its radio hears that and the socket's open hotspot.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        onWifi(wifi, "HomeNet");
        shadowOf(wifi).setScanResults(Arrays.asList(
                scan("HomeNet", "[WPA2-PSK-CCMP][ESS]", -50, 2437, "02:00:00:00:00:01"),
                scan(HOTSPOT, "[ESS]", -40, 2412, "02:00:00:00:00:0a")));
        NearbyDevices.openHotspot(HOTSPOT, SOCKET);

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        assertTrue(host.tapText("Socket (Wi-Fi)"));
        host.run(3000, h -> h.showsFragment("WifiInputFragment"));
        host.type("etSSID", "HomeNet");
        host.type("etPassword", "secret123");
        assertTrue(host.tap("btnConfirm"));
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertTrue(host.tap("btnNext"));
        host.run(3000, h -> choice("view_ap_content") != null);
        assertTrue("the hotspot way is offered", choice("view_ap_content").performClick());

        host.run(5000, h -> h.showsFragment("HotspotConnectFragment"));
        // the hotspot page's scan finishes
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        host.run(5000, h -> h.showsFragment("WifiItemListFragment") && findText(h.current.getWindow().getDecorView(), HOTSPOT) != null);
        assertTrue("the hotspot list shows the device's hotspot", host.tapText(HOTSPOT));

        // the system joins the hotspot the app asked for
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        host.run(5000, h -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        assertTrue("the app asked to join the hotspot; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        onWifi(wifi, HOTSPOT);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }

        host.run(30000, h -> cloudDevice() != null && SOCKET.devId() != null && "SearchResultActivity".equals(h.current.getClass().getSimpleName()));
        JSONObject device = cloudDevice();
        assertNotNull("the cloud's home holds the device", device);
        assertEquals("Smart Socket (AP)", device.getString("name"));
        assertEquals("the device joined the typed Wi-Fi", "HomeNet", device.getString("ssid"));
        assertEquals(device.getString("devId"), SOCKET.devId());
        assertNull("the paired device closed its hotspot", NearbyDevices.hotspot(HOTSPOT));
        host.run(3000, h -> homeListed(device.getString("devId")));
        assertTrue("the home's device list holds it", homeListed(device.getString("devId")));
    }

    private static void onWifi(WifiManager wifi, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static ScanResult scan(String ssid, String capabilities, int level, int frequency, String bssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = frequency;
        return result;
    }

    /** A row of the guide's switch-way dialog, once it shows. */
    private static View choice(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        return dialog.findViewById(host.current.getResources().getIdentifier(idName, "id", host.current.getPackageName()));
    }

    /** The device's record in the cloud's home 9, or null. */
    private static JSONObject cloudDevice() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (SOCKET.uuid.equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
        }
        return null;
    }

    private static boolean homeListed(String devId) {
        for (DeviceBean bean : ThingHomeSdk.getDataInstance().getHomeDeviceList(9L)) {
            if (devId.equals(bean.getDevId())) return true;
        }
        return false;
    }
}
