package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.sensor.ChartSensorType;
import com.calverex.sensor.charts.view.ThingChartsView;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctchartsmanager.TRCTChartsManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A sensor's panel: its React host registers the sensor chart view (`TYRCTCharts`,
 * `ThingRCTCharts`); the panel's initChart prop has the chart's data centre fetch the device's
 * temperature history from the cloud into its local database, tell JS that the sync succeeded, and
 * show the stored range's highest and lowest values. There is no JS engine under Robolectric, so a
 * test-side bridge keeps the events sent to JS.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorChartsPanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        long minute = 60_000L;
        long start = System.currentTimeMillis() / minute * minute - 10 * minute;
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'sensor1',name:'Hall sensor',"
                + "productId:'p1',isOnline:true,productBean:{id:'p1',schema:\"["
                + "{id:1,code:'temp_current',type:'obj',property:{type:'value',scale:1}},"
                + "{id:2,code:'humidity_value',type:'obj',property:{type:'value',scale:0}}]\"},"
                + "senseData:{temp_current:[{timeStamp:" + start + ",value:'21.5'},{timeStamp:" + (start + minute)
                + ",value:'23.0'},{timeStamp:" + (start + 2 * minute) + ",value:'22.0'}]}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChartShowsTheSensorsHistoryFromTheCloud() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("sensor1", "sensorui");

        List<Object[]> events = new ArrayList<>();
        ReactApplicationContext context = ProgramHost.rnContext(activity, "receiveEvent", events);

        Map<String, ViewManager> managers = ProgramHost.rnViewManagers(activity, context);
        TRCTChartsManager chartsManager = (TRCTChartsManager) managers.get("TYRCTCharts");
        assertTrue(managers.containsKey("ThingRCTCharts"));

        ThingChartsView chart = chartsManager.createViewInstance(new ThemedReactContext(context, activity));
        chart.setId(11);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));

        chartsManager.setInitChart(chart, JavaOnlyMap.of("devId", "sensor1", "splitTime", 1, "chartType", 0));
        host.run(30000, h -> !events.isEmpty()
                && chart.getTemHumTrendChart().getChartControl().getRealShowValue(ChartSensorType.tem)[0] != 0f);

        assertEquals(1, events.size());
        assertEquals(11, events.get(0)[0]);
        assertEquals("onSyncDataStatusChanged", events.get(0)[1]);
        assertTrue(((ReadableMap) events.get(0)[2]).getBoolean("isSuccess"));
        assertTrue(((ReadableMap) events.get(0)[2]).getBoolean("isFullData"));
        float[] shown = chart.getTemHumTrendChart().getChartControl().getRealShowValue(ChartSensorType.tem);
        assertEquals(23.0f, shown[0], 0.01f);
        assertEquals(21.5f, shown[1], 0.01f);

        // the panel closes: the chart's temperature database lets go of its file
        context.onHostDestroy();
        long open = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().contains("SENSOR_DB_TEM_sensor1")) open++;
        }
        assertEquals(0, open);
    }
}
