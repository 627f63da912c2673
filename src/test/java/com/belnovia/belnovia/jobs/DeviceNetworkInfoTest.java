package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Device network: a device whose network can be set up (devAttribute bit 12) shows
 * the "Device network" cell on its settings page; the cell opens the device's network page, which
 * shows the Wi-Fi name, signal and IP address the device reported to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkInfoTest {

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
    public void theNetworkPageShowsTheDevicesWifi() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(30000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "plug1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> { // the row may lie below the screen: the list is scrolled down to it
            if (findText(h.current.getWindow().getDecorView(), "Device network") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue("the settings page shows the Device network cell", host.tapText("Device network"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceNetInfoActivity")
                && h.texts().contains("Kitchen-WiFi"));
        assertTrue(host.current.getClass().getSimpleName(), host.current.getClass().getSimpleName().equals("DeviceNetInfoActivity"));
        assertTrue("the Wi-Fi name: " + host.texts(), host.texts().contains("Kitchen-WiFi"));
        assertTrue("the signal: " + host.texts(), host.texts().contains("Strong (-45 dBm)"));
        assertTrue("the IP address: " + host.texts(), host.texts().contains("192.168.1.23"));

        // a later route that no page answers is not reported to the Device network cell as its own failure
        assertFalse(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "no_such_page")));
        assertTrue(ShadowLog.getLogsForTag("DeviceInfoArcherCell").stream().noneMatch(line -> line.msg.contains("invalid url")));
    }
}
