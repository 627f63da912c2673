package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctblefilepushmanager.TRCTBleFilePushManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A Bluetooth device's panel pushes a file from the phone to the device through its BLE
 * file push module (`TYRCTBleFilePushManager`): the module tells JS the push began (progress 0),
 * reads the file and hands it to the SDK's Bluetooth manager; the device (a stand-in) can't be
 * reached, so the panel's error callback hears the SDK's code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class BleFilePushPanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'ble1',name:'Band',productId:'b1',isOnline:true},{devId:'ble2',name:'Band 2',productId:'b1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelPushesALocalFileAndHearsTheDeviceUnreachable() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("ble1", "bandui");

        List<Object[]> events = new ArrayList<>();
        ReactApplicationContext context = ProgramHost.rnContext(activity, "emit", events);
        TRCTBleFilePushManager push = (TRCTBleFilePushManager) ProgramHost.rnModules(activity, context).get("TYRCTBleFilePushManager");
        assertNotNull("the panel registers the BLE file push module", push);

        File file = new File(activity.getCacheDir(), "dial.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        Object[] answer = new Object[2];
        push.postFileTransfer("ble1", 5, "dial-5", 2, "file://" + file.getPath(),
                args -> answer[0] = args[0], args -> answer[1] = args[0]);
        host.run(30000, h -> answer[1] != null);

        assertEquals("postFileProgress", events.get(0)[0]);
        ReadableMap begun = (ReadableMap) events.get(0)[1];
        assertEquals(0, begun.getInt("progress"));
        assertEquals("dial-5", begun.getString("fileIdentifier"));
        assertEquals("ble1", begun.getString("devId"));
        assertNull(answer[0]);
        assertEquals(-10002, ((ReadableMap) answer[1]).getInt("code"));
        assertNotNull(((ReadableMap) answer[1]).getString("msg"));

        // pushes to two devices at once: each caller hears its own device's outcome
        Object[] first = new Object[1];
        Object[] second = new Object[1];
        push.postFileTransfer("ble1", 5, "dial-5", 2, "file://" + file.getPath(), args -> { }, args -> first[0] = args[0]);
        push.postFileTransfer("ble2", 5, "dial-5", 2, "file://" + file.getPath(), args -> { }, args -> second[0] = args[0]);
        host.run(30000, h -> first[0] != null && second[0] != null);
        assertEquals(-10002, ((ReadableMap) first[0]).getInt("code"));
        assertEquals(-10002, ((ReadableMap) second[0]).getInt("code"));
    }
}
