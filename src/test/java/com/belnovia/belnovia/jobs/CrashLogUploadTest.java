package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.crashcaught.report.util.CrashLogUtilKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A crash log uploaded: a crash saved while the program runs starts the report service,
 * which hands the log to the log uploader; the smart-home cloud gets it and the local copy goes.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogUploadTest {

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
    public void aSavedCrashReachesTheCloud() throws Exception {
        host.startToMain(new boolean[1]);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).clearStartedServices();

        CrashLogUtilKt.saveCrashLog(app, "java.lang.IllegalStateException at DevicePanel.onResume", CrashLogUtilKt.CRASH_FILE);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.calverex.smart.crashcaught.report.ReportCrashLogService", started.getComponent().getClassName());
        Robolectric.buildService((Class<android.app.Service>) Class.forName(started.getComponent().getClassName()), started)
                .create().startCommand(0, 1);
        host.run(30000, h -> CrashLogUtilKt.getCrashLogs(app).isEmpty());

        assertEquals(1, host.cloud().getUploadedLogs().size());
        assertTrue(host.cloud().getUploadedLogs().getJSONObject(0).getString("content").contains("IllegalStateException"));
        assertTrue(CrashLogUtilKt.getCrashLogs(app).isEmpty());
    }
}
