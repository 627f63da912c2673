package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.belnovia.belnovia.ProgramHost;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.multimedia.qrcode.api.base.BaseCaptureActivity;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMultipleFabricCallback;
import com.calverex.smart.sdk.bean.ConnectResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Matter pairing by setup code: the scan page's "Enter code" item (route
 * manual_input_matter_device_info) opens the manual code page; a code of the wrong length is
 * refused, the code of a Matter device with its commissioning window open is read, and the Matter
 * pairing guide opens with the device's passcode and discriminator in place of the scan page; with
 * Wi-Fi, Bluetooth and location on, it finds the device on the network and goes on to the pairing
 * search page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterManualCodeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        MatterDevices.clear();
        host.stopServers();
    }

    @Test
    public void aTypedSetupCodeOpensTheMatterGuide() throws Exception {
        host.startToMain(new boolean[1]);
        // A Matter device on the Wi-Fi with its commissioning window open (as after its pairing button).
        MatterDevices.Device device = MatterDevices.put("mt2", MatterDevices.THING_VENDOR_ID, 0x8002, "HomeNet");
        PluginManager.service(IThingMatterDevicePlugin.class).newMatterMultipleFabricDeviceInstance("mt2")
                .sendEnhancedCommissioningCommand(true, new IThingMultipleFabricCallback() {
                    @Override public void onSuccess(IThingMatterMultipleFabricDevice.SetupCodePayload payload) { }
                    @Override public void onError(String code, String message) { }
                    @Override public void onNetworkInfo(String wifiName) { }
                });
        host.run(3000, h -> device.manualCode != null);
        // The window's passcode and discriminator (the pairing search page commissions the device, which closes it).
        long passcode = device.passcode;
        int discriminator = device.discriminator;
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
        Activity scanPage = host.current;
        assertTrue(host.tapText("Enter code"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("InputManualCodeActivity"));
        assertEquals("InputManualCodeActivity", host.current.getClass().getSimpleName());

        assertTrue(host.type("et_input", "1234"));
        assertTrue(host.tap("btn_next"));
        host.run(500, h -> false);
        assertTrue(ProgramHost.findText(host.current.getWindow().getDecorView(),
                "The setup code must have 11 or 21 digits") != null);

        assertTrue(host.type("et_input", device.manualCode));
        assertTrue(host.tap("btn_next"));
        // The guide finds the device on the network and hands the code and the connection to the
        // pairing search page.
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SearchResultActivity"));
        assertTrue(host.shown.contains("MatterDeviceGuideActivity"));
        Bundle extras = host.current.getIntent().getExtras();
        SetupPayload payload = (SetupPayload) extras.getSerializable("config_matter_qrcode_bean");
        assertEquals(passcode, payload.setupPinCode);
        assertEquals((discriminator >> 8) & 0xF, payload.discriminator.value);
        assertTrue(payload.discriminator.shortDiscriminator);
        ConnectResult found = (ConnectResult) extras.getSerializable("config_matter_connect_result");
        assertEquals("mt2", found.uuid);
        assertEquals(ConnectResult.DiscoveryType.MDNS, found.discoveryType);
        assertTrue("the scan page was closed", scanPage.isFinishing());
    }
}
