package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.smartscale.SmartScaleActivity;
import com.qn.device.constant.CheckStatus;
import com.qn.device.out.QNBleApi;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Body-fat scale: the QN scale SDK's licence check stays in force. The program starts the SDK after
 * consent; without the maker's model file (not shipped) its init refuses, so the weighing page (route
 * /view/smartScale) starts no scan and weighs nothing: no report and no scale binding reach the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScaleWeighTest {

    private static final String PHONE = "13800000005";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSdksLicenceCheckRefusesAndNothingIsWeighed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        host.startToMain(new boolean[1]);
        // the SDK's init, started by the program, reports its refusal: no model file from the maker
        host.run(5000, h -> QNBleApi.initStatus == CheckStatus.ERROR_FIRST_DATA_FILE_URI);
        assertEquals(CheckStatus.ERROR_FIRST_DATA_FILE_URI, QNBleApi.initStatus);
        assertFalse("SDK not initialised", QNBleApi.initialized);
        assertTrue("logged in", host.login(PHONE));
        SharedPreferencesHelper.getInstance(app).putString("event_bus_health_record",
                "{\"gender\":1,\"height\":175,\"birth_date\":\"1990-03-15\"}");

        ARouter.getInstance().build("/view/smartScale").navigation(host.current);
        // the page's search is refused by the SDK
        host.run(5000, h -> h.current instanceof SmartScaleActivity && QNBleApi.initStatus == CheckStatus.ERROR_NOT_INIT_SDK);
        assertEquals(CheckStatus.ERROR_NOT_INIT_SDK, QNBleApi.initStatus);
        host.run(3000, h -> h.shop().health.bodyFatReports.containsKey(PHONE) || h.shop().health.scales.containsKey(PHONE));
        assertFalse("SDK not initialised", QNBleApi.initialized);
        assertTrue("no scan", shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertFalse("no report", host.shop().health.bodyFatReports.containsKey(PHONE));
        assertFalse("no scale bound", host.shop().health.scales.containsKey(PHONE));
    }
}
