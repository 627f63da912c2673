package com.calverex.smart.crashcaught.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.crashcaught.report.util.CrashLogUtilKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportCrashLogServiceTest {
    private SmartCloudStandIn cloud;

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    @Test
    public void savedCrashLogIsUploadedOnceThroughTheLogUploaderService() throws Exception {
        cloud = new SmartCloudStandIn();
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        Application app = ApplicationProvider.getApplicationContext();
        MicroContext.init(app);
        shadowOf(app).clearStartedServices(); // the services the program itself starts (App.onCreate)

        CrashLogUtilKt.saveCrashLog(app, "java.lang.NullPointerException at Panel.onCreate", CrashLogUtilKt.CRASH_FILE);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReportCrashLogService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ReportCrashLogService.class, started).create().startCommand(0, 1);

        for (int i = 0; i < 500 && !CrashLogUtilKt.getCrashLogs(app).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, cloud.getUploadedLogs().size());
        assertTrue(cloud.getUploadedLogs().getJSONObject(0).getString("content").contains("NullPointerException"));
        assertTrue(CrashLogUtilKt.getCrashLogs(app).isEmpty());
    }
}
