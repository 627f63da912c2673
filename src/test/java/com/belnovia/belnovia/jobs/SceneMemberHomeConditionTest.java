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
 * A member arriving home as an automation's condition: in a home with a door lock, the
 * condition sheet offers "member arrives home", the device chooser lists the home's locks, the lock
 * picked opens the home's members (LockMemberActivity); the member checked makes the condition, and the
 * automation saved holds it for that lock and member.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneMemberHomeConditionTest {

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
    public void annComingHomeStartsTheAutomation() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false},"
                + "functions:[{dpId:1,code:'switch_led',functionName:'Light',type:'bool'}]},"
                + "{devId:'lock1',name:'Door lock',isOnline:true,lock:true,dps:{}}]}")
                .putMember(1, "{memberId:11,memberName:'Ann',account:'ann@example.com',role:1,memberStatus:2}");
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
        host.run(3000, h -> h.texts().contains(str("thing_scene_member_back_home")));
        assertTrue(SceneScreens.tapText(str("thing_scene_member_back_home")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceChooseActivity") && h.texts().contains("Door lock"));
        assertTrue(SceneScreens.tapText("Door lock"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("LockMemberActivity") && h.texts().contains("Ann"));
        assertTrue(SceneScreens.tapText("Ann"));
        host.run(500, h -> false);
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Ann"));
        assertTrue(host.texts().toString(), host.texts().contains("Ann"));

        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Ann home, lamp on"));
        assertTrue(SceneScreens.tapText(str("thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        JSONObject condition = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("conditions").getJSONObject(0);
        assertEquals(11, condition.getIntValue("entityType"));
        assertEquals("lock1", condition.getString("entityId"));
        assertEquals("11", condition.getString("entitySubIds"));
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
