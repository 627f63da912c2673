package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.qrcode.ui.QrCodeScanActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.AddSmartBurglarAlarmActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmInfoActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add and watch a gas alarm: the shop's gas alarm link (belnovia://service/economyGasAlarmAuthCheck)
 * finds no alarm bound and opens the add page; the alarm's code scanned and authorized binds it to the user, and
 * the alarm page shows it as the shop lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class GasAlarmBindTest {

    private static final String PHONE = "13800000015";
    private static final String IMEI = "866100000000015";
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
    public void aScannedAlarmIsBoundAndShown() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        host.shop().boxes.addAlarm(IMEI, "厨房燃气报警器");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://service/economyGasAlarmAuthCheck", "");
        host.run(30000, h -> h.current instanceof AddSmartBurglarAlarmActivity);
        assertTrue(host.tap("rl_scan_btn"));
        host.run(5000, h -> h.current instanceof QrCodeScanActivity);
        QrCodeScanActivity scanner = (QrCodeScanActivity) host.current;
        QrCodeScanTest.showCode(scanner, IMEI);
        host.run(5000, h -> h.current instanceof SmartBurglarAlarmAuthorizationActivity);
        assertEquals(IMEI, ((SmartBurglarAlarmAuthorizationActivity) host.current).authorizationCode);

        assertTrue(host.tap("rl_authorization"));
        host.run(30000, h -> h.current instanceof SmartBurglarAlarmInfoActivity
                && IMEI.equals(((TextView) h.current.findViewById(R.id.tv_burglar_alarm_no)).getText().toString()));
        assertEquals(PHONE, host.shop().boxes.alarms.get(IMEI).getString("owner"));
        assertEquals(IMEI, ((TextView) host.current.findViewById(R.id.tv_burglar_alarm_no)).getText().toString());
    }
}
