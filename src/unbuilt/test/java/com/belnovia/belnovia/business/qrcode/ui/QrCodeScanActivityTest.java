package com.belnovia.belnovia.business.qrcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Waits with the start group in src/unbuilt: the scan page is an AppBaseActivity, which only comes
 * into the build with the whole group.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanActivityTest {

    /** A kitchen device's code scanned for the device list comes back to the caller as the result. */
    @Test
    public void deviceCodeScanReturnsTheCode() {
        Intent intent = new Intent().putExtra("qr_scan_type", 3);
        ActivityController<QrCodeScanActivity> controller = Robolectric.buildActivity(QrCodeScanActivity.class, intent).setup();
        QrCodeScanActivity activity = controller.get();

        activity.onScanned("ZJ-RH-0001");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("ZJ-RH-0001", Shadows.shadowOf(activity).getResultIntent().getStringExtra(QrCodeScanActivity.KEY_SCAN_RESULT));
    }

    /** The same code decoded again from later preview frames is handled once. */
    @Test
    public void sameCodeIsHandledOnce() {
        Intent intent = new Intent().putExtra("qr_scan_type", 1);
        QrCodeScanActivity activity = Robolectric.buildActivity(QrCodeScanActivity.class, intent).setup().get();

        activity.scanResult = "AUTH-42";
        activity.onScanned("AUTH-42");

        assertEquals(false, activity.isFinishing());
    }
}
