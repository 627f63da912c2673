package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.reactnativesweeper.view.laserMap.TRCTLaserView;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctlasermap.TRCTLaserMap;
import com.calverex.smart.rnplugin.trcttypemapmanager.TRCTTypeMapManager;
import com.calverex.smart.rnplugin.trctvisionmanager.TRCTVisionManager;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A robot vacuum's React Native panel registers the type map module
 * (`TYRCTTypeMapManager`, `TRCTTypeMapManagerPackage`), through which JS reads and edits the state
 * of a map it shows, by the map's id: in the appoint state (1) it reads the appoint point set on
 * the laser map; an area JS adds is kept for the map and read back in its type's state (3,
 * forbidden areas).
 */
@RunWith(RobolectricTestRunner.class)
public class SweeperTypeMapTest {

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
    public void jsReadsTheMapsAppointPointAndAreasByMapId() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("sweeper1", "sweeperui");
        ReactApplicationContext context = ProgramHost.rnContext(activity, "receiveEvent", new ArrayList<>());
        TRCTLaserMap laserMap = (TRCTLaserMap) ProgramHost.rnViewManagers(activity, context).get("TYRCTLaserMap");
        TRCTTypeMapManager typeMap = (TRCTTypeMapManager) ProgramHost.rnModules(activity, context).get("TYRCTTypeMapManager");

        TRCTLaserView map = laserMap.createView(21, new ThemedReactContext(context, activity), null, null, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(map);
        laserMap.updateProperties(map, new ReactStylesDiffMap(JavaOnlyMap.of("mapData", JavaOnlyMap.of(
                "origin", JavaOnlyMap.of("x", 0.0, "y", 0.0), "width", 4, "height", 3, "pointCount", 12,
                "map", "000000000101020001010200", "roomIdColorMap", "{\"00\":\"#00000000\",\"01\":\"#FF5A9BE6\"}"),
                "appointData", JavaOnlyArray.of(JavaOnlyMap.of("x", 2.0, "y", 1.0)))));

        List<Object> answers = new ArrayList<>();
        typeMap.setMapStateAndEdit(map.getMapId(), 1, true, args -> answers.add(args[0]));
        assertEquals(1, answers.get(0));
        host.run(30000, h -> {
            typeMap.getMapPointsInfo(map.getMapId(), args -> answers.add(args[0]));
            ReadableMap info = (ReadableMap) answers.get(answers.size() - 1);
            return info.hasKey("data") && !info.isNull("data");
        });
        ReadableMap appoint = (ReadableMap) answers.get(answers.size() - 1);
        assertEquals(1, appoint.getInt("type"));
        assertEquals(2.0, appoint.getMap("data").getDouble("x"), 0.01);
        assertEquals(1.0, appoint.getMap("data").getDouble("y"), 0.01);

        typeMap.addArea(map.getMapId(), "{\"id\":\"7\",\"type\":3,\"extend\":\"rug\",\"points\":"
                + "[{\"x\":1,\"y\":1},{\"x\":3,\"y\":1},{\"x\":3,\"y\":2}]}", args -> answers.add("added"), args -> answers.add("failed"));
        assertEquals("added", answers.get(answers.size() - 1));
        typeMap.setMapStateAndEdit(map.getMapId(), 3, true, args -> answers.add(args[0]));
        typeMap.getMapPointsInfo(map.getMapId(), args -> answers.add(args[0]));
        ReadableMap areas = (ReadableMap) answers.get(answers.size() - 1);
        assertEquals(3, areas.getInt("type"));
        assertEquals("7", areas.getArray("data").getMap(0).getString("id"));
        assertEquals(3, areas.getArray("data").getMap(0).getArray("points").size());

        // The vision module works on the main map (the first shown): a sweep region JS adds is a
        // square in the centre of the 4 by 3 map, a quarter of its smaller side wide.
        TRCTVisionManager vision = (TRCTVisionManager) ProgramHost.rnModules(activity, context).get("TYRCTVisionManager");
        vision.setVisionMapState(2, args -> answers.add(args[0]));
        assertEquals(2, answers.get(answers.size() - 1));
        vision.addVisionMapRectWithType(2);
        host.run(30000, h -> {
            vision.getVisionMapPoints(args -> answers.add(args[0]));
            ReadableMap regions = (ReadableMap) answers.get(answers.size() - 1);
            return regions.hasKey("data") && !regions.isNull("data") && regions.getArray("data").size() == 1;
        });
        ReadableArray square = ((ReadableMap) answers.get(answers.size() - 1)).getArray("data").getArray(0);
        assertEquals(4, square.size());
        assertEquals(2 - 0.375, square.getMap(0).getDouble("x"), 0.01);
        assertEquals(1.5 + 0.375, square.getMap(2).getDouble("y"), 0.01);
    }
}
