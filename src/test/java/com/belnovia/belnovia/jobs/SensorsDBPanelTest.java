package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctsensorsdbmanager.TRCTSensorsDBManager;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/**
 * A sensor's panel keeps the sensor's samples in its own encrypted database through the
 * sensors database module (`TYRCTSensorsDBManager`): samples the panel stores are read back by time
 * range, as 2-hour chunks. There is no JS engine under Robolectric, so the test calls the module
 * the panel's React host registers, with the panel as the host's current activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsDBPanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'sensor1',name:'Hall sensor',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void samplesStoredByThePanelAreReadBackByTime() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("sensor1", "sensorui");

        ReactApplicationContext context = ProgramHost.rnContext(activity, "emit", new ArrayList<>());
        context.onHostResume(activity);
        TRCTSensorsDBManager db = (TRCTSensorsDBManager) ProgramHost.rnModules(activity, context).get("TYRCTSensorsDBManager");
        assertNotNull("the panel registers the sensors database module", db);

        long hour = 3_600_000L;
        long start = 1_700_000_000_000L;
        JavaOnlyArray samples = JavaOnlyArray.of(
                JavaOnlyMap.of("dpId", 1, "timestamp", (double) start, "value", 21.5),
                JavaOnlyMap.of("dpId", 1, "timestamp", (double) (start + hour), "value", 23.0),
                JavaOnlyMap.of("dpId", 1, "timestamp", (double) (start + 3 * hour), "value", 22.0),
                JavaOnlyMap.of("dpId", 1, "timestamp", (double) (start + 9 * hour), "value", 19.0));
        Object[] stored = new Object[1];
        db.insertData("sensor1_temp", samples, args -> stored[0] = args[0]);
        host.run(10000, h -> stored[0] != null);
        assertEquals(true, stored[0]);

        Object[] answer = new Object[1];
        db.queryData("sensor1_temp", JavaOnlyMap.of("startTime", (double) start, "endTime", (double) (start + 4 * hour)),
                args -> answer[0] = args[0]);
        host.run(30000, h -> answer[0] != null);

        ReadableArray chunks = (ReadableArray) answer[0];
        assertEquals(2, chunks.size());
        ReadableArray first = chunks.getArray(0);
        assertEquals(2, first.size());
        assertEquals(String.valueOf(start), first.getMap(0).getString("timestamp"));
        assertEquals(21.5, first.getMap(0).getDouble("value"), 0.01);
        assertEquals(23.0, first.getMap(1).getDouble("value"), 0.01);
        ReadableMap later = chunks.getArray(1).getMap(0);
        assertEquals(String.valueOf(start + 3 * hour), later.getString("timestamp"));
        assertEquals(1, later.getInt("dpId"));

        // the panel reads the range again from the same database: no further connection to its file
        long open = openFiles("sensor1_temp");
        Object[] again = new Object[1];
        db.queryData("sensor1_temp", JavaOnlyMap.of("startTime", (double) start, "endTime", (double) (start + 4 * hour)),
                args -> again[0] = args[0]);
        host.run(30000, h -> again[0] != null);
        assertEquals(open, openFiles("sensor1_temp"));
    }

    /** The files of this process open on the database file named. */
    private static long openFiles(String dbName) throws Exception {
        long open = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().endsWith("/" + dbName)) open++;
        }
        return open;
    }
}
