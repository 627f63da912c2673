package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.uispecs.component.NumberPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An automation's actions: besides the device's function it gets a delay of a minute
 * (DelayActivity), a notice to the phone (MessagePushActivity) and the run of a tap-to-run scene
 * (LinkageTypeListActivity, ChooseLinkageActivity); saved, the cloud holds the four actions in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneActionsTest {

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
    public void delayNoticeAndAnotherScene() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        host.cloud().putScenes(1, "[{id:'m1',name:'Lights on',ruleGenre:1,enabled:true,displayColor:'FF6A3D',"
                + "actions:[{id:'act1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]}]");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        // An automation from a device panel's route, with a schedule as its condition.
        SceneScreens.newAutomationWithSchedule(host);

        // A delay of one minute.
        addAction("scene_delay", "DelayActivity");
        ((NumberPicker) host.current.findViewById(id("picker_minute"))).setValue(1);
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));

        // A notice to the phone.
        addAction("scene_send_message", "MessagePushActivity");
        host.run(3000, h -> h.texts().contains(str("scene_push_message_phone")));
        System.out.println("PUSH " + host.texts());
        assertTrue(SceneScreens.tapText(str("scene_push_message_phone")));
        host.run(500, h -> false);
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));

        // Run the tap-to-run scene.
        addAction("scene_execute_smart", "LinkageTypeListActivity");
        host.run(3000, h -> h.texts().contains(str("scene_execute_manual")));
        assertTrue(SceneScreens.tapText(str("scene_execute_manual")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ChooseLinkageActivity") && h.texts().contains("Lights on"));
        assertTrue(host.texts().toString(), SceneScreens.tapText("Lights on"));
        host.run(500, h -> false);
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));

        // Saved with a name (the name dialog comes first).
        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Leaving"));
        assertTrue(SceneScreens.tapText(str("thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 1);
        System.out.println("CLOUD " + host.cloud().findScenes(1));
        JSONArray actions = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("actions");
        java.util.List<String> executors = new java.util.ArrayList<>();
        for (int i = 0; i < actions.size(); i++) executors.add(actions.getJSONObject(i).getString("actionExecutor"));
        System.out.println("EXECUTORS " + executors);
        assertEquals(java.util.Arrays.asList("dpIssue", "delay", "appPushTrigger", "ruleTrigger"), executors);
        assertEquals("m1", actions.getJSONObject(3).getString("entityId"));
        assertEquals(60, actions.getJSONObject(1).getJSONObject("executorProperty").getIntValue("minutes") * 60
                + actions.getJSONObject(1).getJSONObject("executorProperty").getIntValue("seconds"));
    }

    private static void addAction(String name, String screen) throws Exception {
        assertTrue(host.tap("iv_action_add"));
        host.run(3000, h -> h.texts().contains(str(name)));
        assertTrue(SceneScreens.tapText(str(name)));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals(screen));
        assertEquals(screen, host.current.getClass().getSimpleName());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
