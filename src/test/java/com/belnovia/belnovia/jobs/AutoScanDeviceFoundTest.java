package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.NearbyDevices;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Auto search: a Bluetooth device waiting to be paired advertises near the phone;
 * the add-device home's search hears it, asks the cloud for its product and lists it under
 * "Devices found" with the button to add it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoScanDeviceFoundTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String PRODUCT = "Smart Plug (Bluetooth)";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void nearbyDeviceListed() throws Exception {
        host.startToMain(new boolean[1]);
        Context app = ApplicationProvider.getApplicationContext();
        // The phone's Bluetooth is on and the user has let the app use it and the location.
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Shadows.shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        Shadows.shadowOf((android.app.Application) app).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_ADVERTISE);
        NearbyDevices.advertise(new NearbyDevices.Device("plug-uuid-1", "DC:23:4D:00:00:01", "plugpid0001", PRODUCT,
                "config_type_single"));

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ActivatorHomeActivity"));
        // The found-devices row lists the device once the scan heard it and the cloud named its product.
        host.run(30000, h -> found(h) == 1);
        assertEquals(1, found(host));
        assertTrue(findText(host.current.getWindow().getDecorView(), "Devices found") != null);
        assertTrue(findText(host.current.getWindow().getDecorView(), "Add") != null);
    }

    /** How many devices the found-devices list on screen holds (0 while it is not shown). */
    private static int found(ProgramHost h) {
        androidx.recyclerview.widget.RecyclerView list = h.current.findViewById(com.calverex.smart.activator.home.entrance.R.id.rvDevResult);
        return list == null || !list.isShown() || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
