package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctchartmarker.TRCTChartMarkerManager;
import com.calverex.smart.rnplugin.trctchartmarker.mark.TRCTChartMarker;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.MPPointF;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A device panel's React host registers the chart marker view (`TYRCTChartMarker`,
 * `ThingRCTChartMarker`); a marker drawn at a value near the chart's right edge is moved back
 * inside the chart.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelChartMarkerTest {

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
    public void theChartMarkerStaysInsideItsChart() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("sensor1", "sensorui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        Map<String, ViewManager> managers = ProgramHost.rnViewManagers(activity, context);
        TRCTChartMarkerManager markerManager = (TRCTChartMarkerManager) managers.get("TYRCTChartMarker");
        assertTrue(managers.containsKey("ThingRCTChartMarker"));

        TRCTChartMarker marker = markerManager.createViewInstance(new ThemedReactContext(context, activity));
        marker.layout(0, 0, 80, 40);
        LineChart chart = new LineChart(activity);
        chart.layout(0, 0, 300, 200);
        marker.setChartView(chart);
        MPPointF offset = marker.getOffsetForDrawingAtPoint(250, 180);
        assertEquals(-30f, offset.x, 0.01f);
        assertEquals(-20f, offset.y, 0.01f);
    }
}
