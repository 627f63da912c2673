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
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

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
 * Moving a device to another Wi-Fi: the device network page's Change network opens
 * the device's network list, which shows the network it is on and its standby networks; a standby
 * network tapped and confirmed becomes the device's network.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkSwitchTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'plug1',name:'Plug',"
                + "productId:'p2',isOnline:true,devAttribute:4096,ip:'192.168.1.23',"
                + "network:{ssid:'Kitchen-WiFi',signal:-45},backupWifi:[{ssid:'Garage-WiFi',passwd:'garage-pass'}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aStandbyNetworkBecomesTheDevicesNetwork() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");
        // the phone is on the device's network, so the list offers no phone network at first
        Application app = ApplicationProvider.getApplicationContext();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Kitchen-WiFi");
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
        assertTrue(host.tapText("Change network"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceNetListActivity")
                && h.texts().contains("Kitchen-WiFi") && h.texts().contains("Garage-WiFi"));
        assertTrue("the device's and the standby network: " + host.texts(), host.texts().contains("Garage-WiFi"));

        assertTrue(host.tapText("Garage-WiFi"));
        host.run(3000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick());
        host.run(30000, h -> "Garage-WiFi".equals(h.cloud().findDevice("plug1").getJSONObject("network").getString("ssid")));
        assertEquals("Garage-WiFi", host.cloud().findDevice("plug1").getJSONObject("network").getString("ssid"));
        host.run(30000, h -> findText(h.current.findViewById(com.calverex.smart.device.net.ui.R.id.tv_current_ssid), "Garage-WiFi") != null);
        assertTrue("the page shows the new network", findText(host.current.findViewById(com.calverex.smart.device.net.ui.R.id.tv_current_ssid), "Garage-WiFi") != null);
        // the device left the phone's network, so the phone's network is offered again
        View phoneRow = host.current.findViewById(com.calverex.smart.device.net.ui.R.id.rl_phone_wifi_wrapper);
        assertEquals("the phone's network row is shown", View.VISIBLE, phoneRow.getVisibility());
        assertEquals("Kitchen-WiFi", ((TextView) host.current.findViewById(com.calverex.smart.device.net.ui.R.id.tv_phone_wifi)).getText().toString());
    }
}
