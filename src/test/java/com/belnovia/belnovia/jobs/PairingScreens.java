package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.NearbyDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.robolectric.Shadows;

/** The pairing jobs' way in. */
final class PairingScreens {

    private PairingScreens() {
    }

    /**
     * The home is loaded and made current, as the app shell's home tab does; Bluetooth is on with its permissions, the
     * device advertises nearby, and the add-device home's auto scan (route config_device) lists it: its Add is tapped.
     */
    static void addNearby(ProgramHost host, long homeId, String homeName, NearbyDevices.Device device) throws Exception {
        useHome(host, homeId, homeName);
        Context app = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Shadows.shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        Shadows.shadowOf((android.app.Application) app).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_ADVERTISE);
        NearbyDevices.advertise(device);

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(30000, h -> ProgramHost.findText(h.current.getWindow().getDecorView(), "Add") != null);
        assertTrue(host.tapText("Add"));
    }

    /** The home is loaded and made current, as the app shell's home tab does. */
    static void useHome(ProgramHost host, long homeId, String homeName) throws Exception {
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(homeId, homeName);
    }
}
