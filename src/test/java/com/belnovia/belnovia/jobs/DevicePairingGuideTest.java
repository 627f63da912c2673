package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingPairingSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Device pairing guide: on the add-device home a Wi-Fi socket is chosen; its
 * pairing guide (route activator_device_guide) asks for the Wi-Fi first, then shows the reset
 * step; going on, the user picks EZ pairing and the guide asks the pairing cloud for a token and
 * opens the pairing search (route activator-search-result, SearchResultActivity) with the Wi-Fi typed
 * in and that token. An offline device's reconnect route (device_offline_reconnect) opens the guide
 * of its device type, found by its product id.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePairingGuideTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'plug1',name:'Desk plug',productId:'pz1',category:'cz',isOnline:false}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theWifiEnteredReachesThePairing() throws Exception {
        host.startToMain(new boolean[1]);
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        assertTrue(host.tapText("Socket (Wi-Fi)"));
        host.run(3000, h -> h.showsFragment("WifiInputFragment"));
        assertEquals("ActivatorResetActivity", host.current.getClass().getSimpleName());

        ((EditText) view("etSSID")).setText("HomeNet");
        ((EditText) view("etPassword")).setText("secret123");
        host.run(200, h -> false);
        assertTrue(host.tap("btnConfirm"));
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertTrue(host.tap("btnNext"));

        host.run(2000, h -> ezChoice() != null);
        assertTrue(ezChoice().performClick());
        // the pairing search page (route activator-search-result) is started with what the guide gives it
        host.run(3000, h -> "SearchResultActivity".equals(h.current.getClass().getSimpleName()));
        assertEquals("the pairing search was opened", "SearchResultActivity", host.current.getClass().getSimpleName());
        Bundle params = host.current.getIntent().getExtras();
        assertEquals(1, params.getInt("config_mode"));
        assertEquals("HomeNet", params.getString("config_ssid"));
        assertEquals("secret123", params.getString("config_pass"));
        assertTrue(ThingPairingSdk.isTokenValid(params.getString("config_token")));

        theOfflineDeviceReconnects();
    }

    /** The offline plug's reconnect route opens the pairing guide of a socket, asking for the Wi-Fi. */
    private static void theOfflineDeviceReconnects() throws Exception {
        assertTrue(host.signInToHome("u1", 7L));
        Activity search = host.current;
        Bundle device = new Bundle();
        device.putString("device_id", "plug1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_offline_reconnect", device)));
        host.run(3000, h -> h.current != search && h.showsFragment("WifiInputFragment"));
        assertEquals("ActivatorResetActivity", host.current.getClass().getSimpleName());
        CategoryLevelThirdBean type = (CategoryLevelThirdBean) host.current.getIntent().getSerializableExtra("level_third_detail");
        assertEquals("Socket (Wi-Fi)", type.getName());
        assertEquals("pz1", type.getPid());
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
