package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Wi-Fi accessory added through the home's hub (pairing guide, link mode WA): the device type's
 * reset step goes on to the accessory page (WifiAccessoryActivity) with the type's tip, which waits
 * for the hub to add the device; once the home holds a device added as an accessory, the pairing
 * result page lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiAccessoryPairingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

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
    public void theAccessoryTheHubAddedIsListed() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.useHome(host, 9L, "Flat");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(30000, h -> { // the device type lies below the screen: the list is scrolled down to it
            if (ProgramHost.findText(h.current.getWindow().getDecorView(), "Curtain motor (Wi-Fi accessory)") != null) return true;
            h.scrollDown(h.current.getResources().getIdentifier("rv_config_all_dms_rv_right", "id", h.current.getPackageName()));
            return false;
        });
        assertTrue(host.tapText("Curtain motor (Wi-Fi accessory)"));
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertTrue(host.tap("btnNext"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("WifiAccessoryActivity"));
        assertTrue(host.texts().toString(), host.texts().contains("Add the motor with your home hub first."));

        // The hub adds the motor to the home; the app hears of it when the home's detail comes again.
        host.cloud().findHome(9).getJSONArray("deviceList").add(JSON.parseObject(
                "{devId:'motor1',name:'Curtain motor',productId:'clpid01',isOnline:true,meta:{accessType:1}}"));
        PairingScreens.useHome(host, 9L, "Flat");
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SearchResultActivity") && h.texts().contains("Curtain motor"));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Curtain motor"));
    }
}
