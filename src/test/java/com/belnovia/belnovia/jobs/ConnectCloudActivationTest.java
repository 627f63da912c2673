package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Cloud activation of a Wi-Fi + Bluetooth plug paired over Bluetooth only: the device page's
 * "Cloud activation" row (ConnectCloudActivationManager) asks for a Wi-Fi on the pairing's Wi-Fi input
 * page; the plug is handed it, joins it, and the cloud keeps the network it joined.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectCloudActivationTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        // Capability 1025: Wi-Fi (1) and Bluetooth (1 << 10); Wi-Fi not yet turned on (wifiEnableState 1).
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'plug1',name:'Desk plug',"
                + "productId:'pw',isOnline:true,wifiEnableState:1,productBean:{id:'pw',capability:1025}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePlugJoinsTheWifiGiven() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "plug1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> {
            if (findText(h.current.getWindow().getDecorView(), "Cloud activation") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.tapText("Cloud activation"));
        host.run(3000, h -> h.showsFragment("InputWifiHomeFragment"));
        assertTrue(host.type("etSSID", "HomeNet"));
        assertTrue(host.type("etPassword", "secret123"));
        assertTrue(host.tap("tvConfirm"));

        host.run(30000, h -> "HomeNet".equals(host.cloud().findDevice("plug1").getString("ssid")));
        assertEquals("the cloud keeps the Wi-Fi the plug joined", "HomeNet", host.cloud().findDevice("plug1").getString("ssid"));
        host.run(2000, h -> "The device is activated in the cloud".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The device is activated in the cloud", ShadowToast.getTextOfLatestToast());
    }
}
