package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Network diagnosis: the network check cell of a Wi-Fi device's settings page opens
 * the device network check (dev_network_check), which looks for the device on the local network,
 * then reaches the cloud the signed-in user's domain names; a device that is not on the LAN ends
 * the check as a bad network with the device not found nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkCheckTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'plug1',name:'Plug',"
                + "productId:'p1',productBean:{id:'p1',capability:1},isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDeviceOffTheLanIsNotFoundNearby() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("user1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "plug1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Network check") != null);
        assertTrue(host.tapText("Network check"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NetworkCheckActivity"));
        assertEquals("NetworkCheckActivity", host.current.getClass().getSimpleName());

        // the check waits 2 s of real time (a java.util.Timer) for the device on the LAN, then checks the internet
        host.run(60000, h -> findText(h.current.getWindow().getDecorView(), "The network has a problem") != null);
        View decor = host.current.getWindow().getDecorView();
        assertNotNull(findText(decor, "The network has a problem"));
        assertNotNull(findText(decor, "The device was not found nearby"));
    }
}
