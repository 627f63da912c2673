package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.qrcode.ui.QrCodeScanActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.SmartKitchenZijingOneKeyConfigureActivity;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Putting a Zijing range hood on the home Wi-Fi (issue 10): the kitchen's Flutter bind page asks FlutterBoost for
 * the native page rangeHoodCookieOneKeyConfigure, which the app opens as belnovia://view/rangeHoodCookieOneKeyConfigure;
 * the page shows the hood's guide, the phone's Wi-Fi name and loads the kitchen's rooms; with the password typed,
 * next opens the scanner (/view/qrcodeScan) for the hood's code.
 */
@RunWith(RobolectricTestRunner.class)
public class ZijingDeviceConfigureTest {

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
    public void theHoodsWifiIsEnteredAndItsCodeAskedFor() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-wifi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "我的厨房"));

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("key_device_equ_type", "74");
        arguments.put("key_device_name", "油烟机");
        FlutterBoost.instance().pushRoute("rangeHoodCookieOneKeyConfigure", arguments, false);
        host.run(30000, h -> h.current instanceof SmartKitchenZijingOneKeyConfigureActivity
                && ((SmartKitchenZijingOneKeyConfigureActivity) h.current).linkageDataList.size() == 2);
        SmartKitchenZijingOneKeyConfigureActivity page = (SmartKitchenZijingOneKeyConfigureActivity) host.current;
        assertEquals("the hood's guide", "BindingYYJ", page.bindingTag);
        assertEquals("home-wifi", page.accountInput.getText().toString());
        assertEquals("厨房", page.linkageDataList.get(0).getName());

        assertTrue(host.type("et_app_configure_password", "secret123"));
        assertTrue(host.tap("btn_next_step"));
        host.run(3000, h -> h.current instanceof QrCodeScanActivity);
        assertTrue("the scanner asked for the hood's code", host.current instanceof QrCodeScanActivity);
    }
}
