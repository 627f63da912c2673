package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A place as an automation's condition: an automation's geofence condition opens the
 * arrive/leave modes (GeofencingModeActivity); leave opens the map picker (the map SDK's stand-in) on
 * the fence the cloud holds, where the place and the fence radius are set; the automation saved holds
 * the geofence condition with that place, radius and mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneGeofenceConditionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        ShadowLog.stream = System.out;
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void leavingTheNewOfficeStartsTheAutomation() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false},"
                + "functions:[{dpId:1,code:'switch_led',functionName:'Light',type:'bool'}]}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        // An automation the account keeps in the cloud: arriving at the office turns the lamp on.
        host.cloud().putScenes(1, "[{id:'g1',ownerId:'1',name:'Office lamp',ruleGenre:2,enabled:true,matchType:1,"
                + "conditions:[{entityType:10,entityId:'',entitySubIds:'condition',entityName:'Office',condType:1,"
                + "expr:[['$action','==','enter']],extraInfo:{geotitle:'Office',center:{latitude:'31.5',longitude:'121.25'},radius:150}}],"
                + "actions:[{actionExecutor:'dpIssue',entityId:'lamp1',entityName:'Hall lamp',executorProperty:{'1':true}}]}]");
        Bundle edit = new Bundle();
        edit.putString("sceneId", "g1");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "editScene", edit));
        String arriveOffice = str("thing_scene_geofence_arrive") + " Office";
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains(arriveOffice));
        assertTrue(SceneScreens.tapText(arriveOffice));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("GeofencingModeActivity") && h.texts().contains(str("thing_scene_geofence_leave")));
        assertTrue(SceneScreens.tapText(str("thing_scene_geofence_leave")));
        // the picker opens on the fence the cloud holds
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ThingMapToolActivity")
                && "31.5".equals(text("et_map_tool_latitude")));
        assertEquals("121.25", text("et_map_tool_longitude"));
        assertEquals("150", text("et_map_tool_radius"));
        assertTrue(host.type("et_map_tool_address", "New office"));
        assertTrue(host.type("et_map_tool_latitude", "31.2304"));
        assertTrue(host.type("et_map_tool_longitude", "121.4737"));
        assertTrue(host.type("et_map_tool_radius", "250"));
        assertTrue(host.tap("btn_map_tool_confirm"));
        String leaveNewOffice = str("thing_scene_geofence_leave") + " New office";
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains(leaveNewOffice));
        assertTrue(host.texts().toString(), host.texts().contains(leaveNewOffice));

        // an automation the cloud holds saves from the tool bar
        assertTrue(SceneScreens.tapText(str("save")));
        host.run(30000, h -> host.cloud().findScenes(1).toJSONString().contains("New office"));
        JSONObject condition = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("conditions").getJSONObject(0);
        System.out.println("GEOFENCE CONDITION " + condition);
        assertEquals(10, condition.getIntValue("entityType"));
        assertEquals("New office", condition.getString("entityName"));
        JSONObject extraInfo = condition.getJSONObject("extraInfo");
        assertEquals(250, extraInfo.getIntValue("radius"));
        assertEquals("31.2304", extraInfo.getJSONObject("center").getString("latitude"));
        assertEquals("121.4737", extraInfo.getJSONObject("center").getString("longitude"));
        assertEquals("exit", condition.getJSONArray("expr").getJSONArray(0).getString(2));
    }

    private static String text(String idName) {
        int id = host.current.getResources().getIdentifier(idName, "id", host.current.getPackageName());
        TextView view = host.current.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
