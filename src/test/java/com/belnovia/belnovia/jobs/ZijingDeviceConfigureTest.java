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

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Putting a Zijing range hood on the home Wi-Fi: the kitchen's Flutter bind page asks FlutterBoost for
 * the native page rangeHoodCookieOneKeyConfigure, which the app opens as belnovia://view/rangeHoodCookieOneKeyConfigure;
 * the page shows the hood's guide, the phone's Wi-Fi name and loads the kitchen's rooms; with the password typed,
 * next opens the scanner (/view/qrcodeScan) for the hood's code; once the hood answers, the bind carries the
 * phone's location.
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

    /** The hood's code is scanned; the hood answers the configuration; the bind carries the phone's fix. */
    private static void theHoodIsBoundAtTheFix(SmartKitchenZijingOneKeyConfigureActivity page) throws Exception {
        QrCodeScanTest.showCode((QrCodeScanActivity) host.current, "ZJ-HOOD-7401");
        host.run(5000, h -> page.addDeviceUtil != null && page.addDeviceUtil.serverPort != 0);
        // The hood, on the Wi-Fi now, answers on the port the phone sent it, again until the phone has it.
        byte[] reply = "{\"did\":\"hood-7401\",\"pin\":\"\",\"type\":\"74\"}".getBytes();
        try (DatagramSocket hood = new DatagramSocket()) {
            for (int i = 0; i < 10 && bindRequest() == null; i++) {
                hood.send(new DatagramPacket(reply, reply.length, InetAddress.getLoopbackAddress(), page.addDeviceUtil.serverPort + 1));
                host.run(3000, h -> bindRequest() != null);
            }
        }
        String bind = bindRequest();
        assertTrue(bind, bind.contains("\"lat\":\"30.2741\"") && bind.contains("\"lon\":\"120.1551\""));
    }

    private static String bindRequest() {
        synchronized (host.shop()) {
            return host.shop().requestLog.stream().filter(r -> r.startsWith("/iotsk/iot/sk/v1/home/device/bind ")).findFirst().orElse(null);
        }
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
        ProgramHost.locate(30.2741, 120.1551, "浙江省", "杭州市", "上城区");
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
        theHoodIsBoundAtTheFix(page);
    }
}
