package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.health.finger.ui.HealthFingerCheckActivity;
import com.belnovia.belnovia.business.health.finger.ui.HealthFingerCheckPreActivity;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fingertip check's first-time guide: the health link belnovia://service/fingerDetection of a user
 * with a health record opens the guide (/view/healthFingerCheckPre) the first time; its start button, the camera
 * granted, opens the check (/view/healthFingerCheck), and the link opens the check directly from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerCheckGuideTest {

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
    public void theGuideLeadsToTheCheckOnce() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000029"));
        // the user's health record, as the health pages keep it
        HealthRecordDetailBean record = new HealthRecordDetailBean();
        record.setHealthRecodeId(1);
        SharedPreferencesHelper.getInstance(app).putObject("event_bus_health_record", record);

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://service/fingerDetection", "");
        host.run(5000, h -> h.current instanceof HealthFingerCheckPreActivity);
        assertTrue(UserScreens.shows(host, "后置摄像头"));
        HealthFingerCheckPreActivity guide = (HealthFingerCheckPreActivity) host.current;
        assertTrue(host.tap("btn"));
        host.run(5000, h -> h.current instanceof HealthFingerCheckActivity);
        assertTrue(guide.isFinishing());
        assertFalse(SharedPreferencesHelper.getInstance(app).getBoolean("first_open_health_finger", true));

        host.current.finish();
        host.run(2000, h -> !(h.current instanceof HealthFingerCheckActivity));
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://service/fingerDetection", "");
        host.run(5000, h -> h.current instanceof HealthFingerCheckActivity);
        assertTrue(host.current instanceof HealthFingerCheckActivity);
    }
}
