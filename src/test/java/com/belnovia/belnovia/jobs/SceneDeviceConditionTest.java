package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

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
 * A device's state as an automation's condition: a new automation's condition sheet offers
 * "When device status changes", the device chooser lists the home's door sensor, its functions
 * (ConditionDatapointListActivity) list the contact state, whose detail (DeviceConditionDetailActivity) picks
 * "open"; the automation saved holds the sensor's condition.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceConditionTest {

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
    public void aDoorSensorOpeningStartsTheAutomation() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false},"
                + "functions:[{dpId:1,code:'switch_led',functionName:'Light',type:'bool'}]},"
                + "{devId:'door1',name:'Front door',isOnline:true,dps:{'1':false},"
                + "conditions:[{entitySubId:'1',entityName:'Door contact',code:'doorcontact_state',operators:'[\"==\"]',"
                + "property:{property:{type:'bool'}},valueRangeJson:[[true,'Open'],[false,'Closed']]}]}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        Bundle bundle = new Bundle();
        bundle.putString("devId", "lamp1");
        bundle.putString("dpId", "1");
        bundle.putString("dpValue", "true");
        bundle.putString("actionDisplay", "Light:On");
        bundle.putString("actionExcutor", "dpIssue");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "createAuto", bundle));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Hall lamp"));
        assertTrue(host.tap("iv_condition_add"));
        host.run(3000, h -> h.texts().contains(str("scene_device_status_change")));
        assertTrue(SceneScreens.tapText(str("scene_device_status_change")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceChooseActivity") && h.texts().contains("Front door"));
        assertTrue(SceneScreens.tapText("Front door"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ConditionDatapointListActivity") && h.texts().contains("Door contact"));
        assertTrue(SceneScreens.tapText("Door contact"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceConditionDetailActivity") && h.texts().contains("Open"));
        assertTrue(SceneScreens.tapText("Open"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Front door"));
        assertTrue(host.texts().toString(), host.texts().contains("Front door"));

        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Door opens, lamp on"));
        assertTrue(SceneScreens.tapText(str("thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        JSONObject condition = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("conditions").getJSONObject(0);
        assertEquals(1, condition.getIntValue("entityType"));
        assertEquals("door1", condition.getString("entityId"));
        assertEquals("[[\"$dp1\",\"==\",true]]", condition.getJSONArray("expr").toJSONString());
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
