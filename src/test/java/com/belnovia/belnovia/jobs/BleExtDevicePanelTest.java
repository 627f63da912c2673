package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctbleextdevicemanager.TRCTBleExtDeviceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Bluetooth device's panel with an external module (a cellular module giving it a way
 * to the cloud) asks its BLE extension module (`TYRCTBleExtDeviceManager`) about it: the module is
 * in and active (the device's meta), the device is online through the cloud; a device the home
 * doesn't hold is an error; and the module opens the device's more page (device detail).
 */
@RunWith(RobolectricTestRunner.class)
public class BleExtDevicePanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'lock1',name:'Door lock',productId:'l1',isOnline:true,meta:{ext_module_in:1}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelAsksAboutTheExternalModuleAndOpensTheMorePage() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("lock1", "lockui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.onHostResume(activity);
        TRCTBleExtDeviceManager ext = (TRCTBleExtDeviceManager) ProgramHost.rnModules(activity, context).get("TYRCTBleExtDeviceManager");
        assertNotNull("the panel registers the BLE extension module", ext);

        Object[] answer = new Object[4];
        ext.isExtModuleActive("lock1", args -> answer[0] = args[0], args -> answer[0] = args[0]);
        ext.isExtModuleIn("lock1", args -> answer[1] = args[0], args -> answer[1] = args[0]);
        ext.extModuleOnlineStatus("lock1", args -> answer[2] = args[0], args -> answer[2] = args[0]);
        ext.bleOnlineStatus("lamp9", args -> answer[3] = args[0], args -> answer[3] = args[0]);
        assertEquals(true, answer[0]);
        assertEquals(true, answer[1]);
        assertEquals(true, answer[2]);
        assertEquals(1001, ((ReadableMap) answer[3]).getInt("code"));

        ext.toDeviceDetailPage("lock1", args -> { }, args -> { });
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceDetailActivity")
                && h.texts().contains("Door lock"));
        assertEquals("DeviceDetailActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Door lock"));
    }
}
