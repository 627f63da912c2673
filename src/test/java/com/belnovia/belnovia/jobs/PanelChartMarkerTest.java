package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctchartmarker.TRCTChartMarkerManager;
import com.calverex.smart.rnplugin.trctchartmarker.mark.TRCTChartMarker;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.MPPointF;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/**
 * A device panel's React host (issue 17) registers the chart marker view (`TYRCTChartMarker`,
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
        SoLoader.setInTestMode();
        String uiPath = ThingRCTFileUtil.generateRNFileDirName("sensorui", "main", "1.0");
        File bundle = new File(ThingRCTFileUtil.RNUIMainPath(uiPath));
        bundle.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(bundle)) {
            writer.write("AppRegistry.registerComponent('main', () => Panel);\n");
        }
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "sensor1");
        panel.putString("uiPath", uiPath);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_rn").putExtras(panel)));
        host.run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        ThingRCTSmartPanelActivity activity = (ThingRCTSmartPanelActivity) host.current;

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTChartMarkerManager markerManager = null;
        boolean thingTwin = false;
        for (ReactPackage reactPackage : activity.mContainerFragment.getReactInstanceManager().getPackages()) {
            if (!reactPackage.getClass().getName().startsWith("com.calverex.")) continue;
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                if ("TYRCTChartMarker".equals(manager.getName())) markerManager = (TRCTChartMarkerManager) manager;
                if ("ThingRCTChartMarker".equals(manager.getName())) thingTwin = true;
            }
        }
        assertTrue(thingTwin);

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
