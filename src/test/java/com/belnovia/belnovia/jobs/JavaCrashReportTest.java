package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.cloud.StatEventCloud;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Java crash reported: the program's start sets up the crash catcher (CrashReportInit);
 * an exception no one catches on a thread of the program reaches the stat service of the cloud
 * as a crash event with its stack trace.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaCrashReportTest {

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
    public void anUncaughtJavaCrashReachesTheCloud() throws Exception {
        host.startToMain(new boolean[1]);

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("device list broke");
        }, "crash_job_thread");
        thread.start();
        thread.join();
        host.run(30000, h -> !StatEventCloud.eventsOf(host.cloud()).isEmpty());

        JSONObject event = StatEventCloud.eventsOf(host.cloud()).getJSONObject(0);
        assertEquals("Crash", event.getString("eventType"));
        assertTrue(event.getJSONObject("params").getString("crash").contains("IllegalStateException: device list broke"));
        assertEquals("crash_job_thread", JSONObject.parseObject(event.getJSONObject("params").getString("extraParams")).getString("threadName"));
    }
}
