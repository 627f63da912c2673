package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.view.laserMap.TRCTLaserView;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctlasermap.TRCTLaserMap;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * A robot vacuum's React Native panel registers the laser map view (`TYRCTLaserMap`,
 * `TRCTLaserMapPackage`). The map is created and shown as the panel's JS would; the device's map
 * (4 by 3 cells in the room-id form, with the room table and room info) and its path arrive as
 * props: JS is told the map's id, the map's rooms are kept for the map and the path is drawn over
 * the map, fitted into the view.
 */
@RunWith(RobolectricTestRunner.class)
public class SweeperMapViewTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'sweeper1',name:'Robot vacuum',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theLaserMapDrawsTheSweepersMapAndPath() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("sweeper1", "sweeperui");
        List<Object[]> events = new ArrayList<>();
        ReactApplicationContext context = ProgramHost.rnContext(activity, "receiveEvent", events);
        TRCTLaserMap manager = (TRCTLaserMap) ProgramHost.rnViewManagers(activity, context).get("TYRCTLaserMap");

        TRCTLaserView map = manager.createView(21, new ThemedReactContext(context, activity), null, null, null);
        manager.updateProperties(map, new ReactStylesDiffMap(JavaOnlyMap.of("width", 300.0, "height", 200.0,
                "pathColor", "#FFFFFF", "pathWidth", 2.0, "markerIcon", "", "pileIcon", "")));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(map);

        manager.updateProperties(map, new ReactStylesDiffMap(JavaOnlyMap.of("mapData", JavaOnlyMap.of(
                "origin", JavaOnlyMap.of("x", 1.0, "y", 1.0), "width", 4, "height", 3, "pointCount", 12,
                "map", "000000000101020001010200",
                "roomIdColorMap", "{\"00\":\"#00000000\",\"01\":\"#FF5A9BE6\",\"02\":\"#FFF5A623\"}",
                "roomInfo", "{\"1\":{\"normalColor\":\"#5A9BE6\",\"extend\":\"Kitchen\"},"
                        + "\"2\":{\"normalColor\":\"#F5A623\",\"extend\":\"Hall\"}}"))));
        manager.updateProperties(map, new ReactStylesDiffMap(JavaOnlyMap.of(
                "pathData", "[{\"x\":0,\"y\":0},{\"x\":2,\"y\":0},{\"x\":2,\"y\":1}]",
                "pilePosition", JavaOnlyMap.of("x", 0.0, "y", 0.0))));

        assertEquals("onMapId", events.get(0)[1]);
        assertEquals(21, events.get(0)[0]);
        assertEquals(map.getMapId(), ((ReadableMap) events.get(0)[2]).getString("mapId"));

        ShadowLegacyCanvas[] drawn = new ShadowLegacyCanvas[1];
        host.run(30000, h -> {
            Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
            map.draw(canvas);
            drawn[0] = (ShadowLegacyCanvas) shadowOf(canvas);
            return drawn[0].getPathPaintHistoryCount() > 0;
        });
        assertEquals("Kitchen", SweeperMapStateManager.getInstance().getRoomInfo(map.getMapId()).get("1").getExtend());
        assertEquals("Hall", SweeperMapStateManager.getInstance().getRoomInfo(map.getMapId()).get("2").getExtend());

        // 4 by 3 cells fitted into 300 by 200 dp: 66.7 a cell, 16.7 from the left; the path's points
        // are cells from the origin (1, 1), so its rightmost point, cell 2 + 1, lies at 216.7.
        assertEquals(0xFFFFFFFF, drawn[0].getDrawnPathPaint(0).getColor());
        RectF bounds = new RectF();
        shadowOf(drawn[0].getDrawnPath(0)).fillBounds(bounds);
        assertEquals(16.7f + 3 * 200f / 3, bounds.right, 0.5f);
        assertTrue(drawn[0].getDescription(), drawn[0].getDescription().contains("Bitmap"));
    }
}
