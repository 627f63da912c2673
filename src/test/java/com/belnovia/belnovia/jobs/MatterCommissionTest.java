package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.multimedia.qrcode.api.base.BaseCaptureActivity;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Matter commissioning: a factory-new Matter device on the Wi-Fi, its setup code
 * typed on the scan page's Enter code; the Matter guide finds it and the pairing search page
 * commissions it through the Matter controller (PASE with the code's passcode, the app's fabric and
 * a node id handed to the device) and has the cloud bind it into the home with the pairing token;
 * the page goes on to the devices added.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterCommissionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        MatterDevices.clear();
        host.stopServers();
    }

    @Test
    public void aTypedSetupCodeCommissionsTheDeviceIntoTheHome() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(9L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(9, "Flat");
        MatterDevices.Device device = MatterDevices.putNew("mt3", MatterDevices.THING_VENDOR_ID, 0x8003, "HomeNet");
        String code = device.manualCode;
        // The phone is on Wi-Fi, its Bluetooth and location are on and the app may use them.
        Application app = ApplicationProvider.getApplicationContext();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE);

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ActivatorHomeActivity"));
        assertTrue(host.tap("iv_scan"));
        host.run(3000, h -> h.current instanceof BaseCaptureActivity);
        assertTrue(host.tapText("Enter code"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("InputManualCodeActivity"));
        assertTrue(host.type("et_input", code));
        assertTrue(host.tap("btn_next"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SearchResultActivity"));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());

        // The search page commissions the device, the cloud binds it into the home and the page
        // goes on to its list of devices added.
        host.run(30000, h -> cloudDevice() != null && h.texts().contains("Done")
                && ThingHomeSdk.getDataInstance().getDeviceBean(cloudDevice().getString("devId")) != null);
        JSONObject bound = cloudDevice();
        assertNotNull("the cloud bound the Matter device into home 9", bound);
        OperationalFabricInfo fabric = device.fabrics.isEmpty() ? null : device.fabrics.get(0);
        assertNotNull("the device was handed the app's fabric", fabric);
        assertEquals(1L, (long) fabric.fabricId);
        assertEquals(Long.toHexString(fabric.nodeId), bound.getString("nodeId"));
        assertNull("the device closed its commissioning window", device.manualCode);
        assertNotNull("the phone's home knows the device", ThingHomeSdk.getDataInstance().getDeviceBean(bound.getString("devId")));
        assertTrue("the page shows the devices added: " + host.texts(), host.texts().contains("Done"));
    }

    /** The Matter device's record in the cloud's home 9, or null. */
    private static JSONObject cloudDevice() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if ("mt3".equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
        }
        return null;
    }
}
