package com.belnovia.belnovia.jobs;

import static com.belnovia.belnovia.ProgramHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * A device's standby Wi-Fi: from the device's network page the standby networks
 * page lists the network the device is on; the phone's network is added with its password and
 * Finish hands the list to the device through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStandbyNetworkTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'plug1',name:'Plug',"
                + "productId:'p2',isOnline:true,devAttribute:4096,ip:'192.168.1.23',"
                + "network:{ssid:'Kitchen-WiFi',signal:-45}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePhonesNetworkIsAddedAsAStandbyNetwork() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home-2G");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "plug1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> {
            if (findText(h.current.getWindow().getDecorView(), "Device network") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.tapText("Device network"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceNetInfoActivity") && h.texts().contains("Kitchen-WiFi"));
        assertTrue(host.tapText("Standby networks"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("StandbyNetActivity") && h.texts().contains("Kitchen-WiFi"));
        assertTrue("the device's network: " + host.texts(), host.texts().contains("Kitchen-WiFi"));

        assertTrue(host.tapText("Add network"));
        host.run(3000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(com.calverex.smart.device.net.ui.R.id.et_password)).setText("home-pass");
        assertTrue(dialog.findViewById(com.calverex.smart.device.net.ui.R.id.ll_connect).performClick());
        host.run(3000, h -> h.texts().contains("Home-2G"));
        assertTrue("the phone's network listed: " + host.texts(), host.texts().contains("Home-2G"));

        assertTrue(host.tapText("Finish"));
        host.run(30000, h -> h.cloud().findDevice("plug1").getJSONArray("backupWifi") != null);
        JSONArray saved = host.cloud().findDevice("plug1").getJSONArray("backupWifi");
        assertEquals(1, saved.size());
        assertEquals("Home-2G", saved.getJSONObject(0).getString("ssid"));
        assertEquals("home-pass", saved.getJSONObject(0).getString("passwd"));
    }
}
