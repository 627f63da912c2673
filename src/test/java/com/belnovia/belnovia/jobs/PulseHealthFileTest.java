package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.maizhenyi.index.ui.MaiZhenMainActivity;
import com.belnovia.belnovia.web.AppH5Activity;
import com.belnovia.belnovia.web.H5Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The health file from the pulse check: the pulse check page's health file banner opens the health file
 * (/view/healthFile, HealthFileActivity), which hands the user to the shop's web page of health records.
 */
@RunWith(RobolectricTestRunner.class)
public class PulseHealthFileTest {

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
    public void theBannerOpensTheHealthRecords() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000030"));

        ARouter.getInstance().build("/view/maiZhenYiIndex").navigation(host.current);
        host.run(5000, h -> h.current instanceof MaiZhenMainActivity);
        host.run(1000, h -> false);
        assertTrue(host.tap("iv_open_health_file"));
        host.run(5000, h -> h.current instanceof AppH5Activity);
        assertTrue(host.shown.contains("HealthFileActivity"));
        assertEquals(H5Path.healthRecordsUrl, host.current.getIntent().getStringExtra("url"));
    }
}
