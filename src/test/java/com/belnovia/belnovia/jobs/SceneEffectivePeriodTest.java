package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An automation's effective period: from the scene detail's effect scope, the valid time
 * (EffectivePeriodActivity) is set to daytime in a city chosen from the cloud's cities; the automation
 * saved holds that precondition.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneEffectivePeriodTest {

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
    public void daytimeInAChosenCity() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        // An automation from a device panel's route, with a schedule as its condition.
        SceneScreens.newAutomationWithSchedule(host);

        // The effect scope's valid time: daytime in Shanghai.
        assertTrue(host.tap("cell_effect_scope"));
        host.run(1000, h -> false);
        assertTrue(host.tap("cell_valid_time_in"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("EffectivePeriodActivity"));
        assertTrue(host.tap("thing_cell_day"));
        assertTrue(host.tap("thing_cell_location"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ChooseCityActivity") && h.texts().contains("Shanghai"));
        assertTrue(SceneScreens.tapText("Shanghai"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("EffectivePeriodActivity") && h.texts().contains("Shanghai"));
        System.out.println("PERIOD " + host.texts());
        assertTrue(SceneScreens.tapText(str("action_done")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));
        host.run(1000, h -> false);
        System.out.println("SCOPE " + host.texts());
        assertTrue(host.tap("tv_confirm"));
        host.run(1000, h -> false);

        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Daylight lamp"));
        assertTrue(SceneScreens.tapText(str("thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        System.out.println("CLOUD " + host.cloud().findScenes(1));
        JSONObject expr = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("preConditions").getJSONObject(0).getJSONObject("expr");
        assertEquals("daytime", expr.getString("timeInterval"));
        assertEquals("Shanghai", expr.getString("cityName"));
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
