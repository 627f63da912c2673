package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device's room on the room page (route dev_config_position through DevBaseInfoModuleApp,
 * ConfigPositionActivity): opened from the device's edit page with the device's room, it lists the
 * home's rooms with that one ticked; another room ticked and saved moves the device there in the
 * cloud, and the edit page's room row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePositionPageTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[{roomId:31,name:'Kitchen'},{roomId:32,name:'Bedroom'}],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true,roomId:31}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aRoomTickedAndSavedHoldsTheDevice() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.useHome(host, 7, "Flat");
        Bundle extras = new Bundle();
        extras.putString("intent_devid", "lamp1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "dev_base_info", extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevEditActivity") && h.texts().contains("Room"));

        Bundle room = new Bundle();
        room.putString("intent_action_deviceid", "lamp1");
        room.putLong("intent_action_roomid", 31L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "dev_config_position", room, 1005)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ConfigPositionActivity") && h.texts().contains("Bedroom"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Device room", "Kitchen", "Bedroom")));

        assertTrue(host.tapText("Bedroom"));
        assertTrue(host.tapText("Save"));
        host.run(3000, h -> h.cloud().findDevice("lamp1").getLongValue("roomId") == 32);
        assertEquals(32, host.cloud().findDevice("lamp1").getLongValue("roomId"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("DevEditActivity") && h.texts().contains("Bedroom"));
        assertTrue(host.texts().toString(), host.texts().contains("Bedroom"));
    }
}
