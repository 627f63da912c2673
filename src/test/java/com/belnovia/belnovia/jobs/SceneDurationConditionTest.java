package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.uispecs.component.NumberPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device state that lasts: a motion sensor's state is a "lasts for" condition kind; on its
 * detail the row '"No one" lasts for' opens the duration page (DeviceCalTypeActivity), where five minutes are
 * set; the automation saved holds the sensor's condition held for 300 seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDurationConditionTest {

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
    public void noOneForFiveMinutesIsTheCondition() throws Exception {
        host.startToMain(new boolean[1]);
        SceneScreens.currentHome(host, "{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}},"
                + "{devId:'pir1',name:'Hall sensor',isOnline:true,dps:{'1':'pir'},"
                + "conditions:[{entitySubId:'1',entityName:'Motion',code:'pir',operators:'[\"==\"]',"
                + "property:{property:{type:'enum',range:['pir','none']}},valueRangeJson:[['pir','Someone'],['none','No one']],"
                + "condCalExtraInfo:{calType:'duration',maxSeconds:1800}}]}]}");
        SceneScreens.newAutomationCondition(host);
        assertTrue(SceneScreens.tapText(str("scene_device_status_change")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceChooseActivity") && h.texts().contains("Hall sensor"));
        assertTrue(SceneScreens.tapText("Hall sensor"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ConditionDatapointListActivity") && h.texts().contains("Motion"));
        assertTrue(SceneScreens.tapText("Motion"));
        String lasting = "\"No one\"" + str("thing_scene_dp_duration");
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceConditionDetailActivity") && h.texts().contains(lasting));
        assertTrue(host.texts().toString(), SceneScreens.tapText(lasting));

        host.run(5000, h -> h.current.getClass().getSimpleName().equals("DeviceCalTypeActivity"));
        NumberPicker minutes = host.current.findViewById(com.belnovia.belnovia.R.id.np_minute);
        minutes.setValue(5);
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Hall sensor"));

        SceneScreens.saveAs(host, "Hall empty, lamp on");
        JSONObject condition = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("conditions").getJSONObject(0);
        assertEquals("pir1", condition.getString("entityId"));
        assertEquals(13, condition.getIntValue("entityType"));
        assertEquals("[[[[\"$dp1\",\"==\",\"none\"]],\"duration\",300]]", condition.getJSONArray("expr").toJSONString());
        assertEquals(300, condition.getJSONObject("extraInfo").getIntValue("timeWindow"));
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
