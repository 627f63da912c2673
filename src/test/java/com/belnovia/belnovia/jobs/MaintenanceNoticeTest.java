package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The maintenance notice: the program is started while the shop is under maintenance (it answers
 * 503); after the splash the main screen opens the notice, and backing out of it closes the program.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceNoticeTest {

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
    public void noticeOpensWhileTheShopIsUnderMaintenance() throws Exception {
        host.shop().underMaintenance = true;
        Context context = ApplicationProvider.getApplicationContext();
        long versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        context.getSharedPreferences(context.getPackageName(), 0).edit().putLong("app_last_version", versionCode).commit();

        host.startAsFirstInstall(new boolean[1], h -> h.current.getClass().getSimpleName().equals("SystemVindicateActivity"));
        assertEquals("SystemVindicateActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("The system is under maintenance. Please come back later."));

        List<Activity> open = new ArrayList<>(ActivityManager.activities);
        host.current.onBackPressed();
        host.run(2000, h -> false);
        assertTrue("backing out closes the program", open.stream().allMatch(Activity::isFinishing));
    }
}
