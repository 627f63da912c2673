package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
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
 * An automation's effect scope status: from the scene detail's effect scope, a status condition
 * is added: the weather kinds (WeatherListActivity), temperature in a city chosen from the cloud's cities;
 * the automation saved holds it as a status condition, apart from its schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneEffectScopeStatusTest {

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
    public void aWeatherStatusLimitsTheAutomation() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");
        SceneScreens.newAutomationWithSchedule(host);

        assertTrue(host.tap("cell_effect_scope"));
        host.run(1000, h -> false);
        assertTrue(host.tap("iv_status_condition_add"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("WeatherListActivity") && h.texts().contains("Temperature"));
        assertTrue(host.current.getClass().getSimpleName() + " " + host.texts(), host.tapText("Temperature"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("WeatherDetailActivity"));
        assertTrue(host.tap("cell_locate_city"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ChooseCityActivity") && h.texts().contains("Shanghai"));
        assertTrue(host.tapText("Shanghai"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("WeatherDetailActivity") && h.texts().contains("Shanghai"));
        assertTrue(host.tapText(SceneScreens.str(host.current, "next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity")
                && h.texts().stream().anyMatch(t -> t.contains("Shanghai")));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("Shanghai")));
        assertTrue(host.tap("tv_confirm"));
        host.run(1000, h -> false);

        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Warm lamp"));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        JSONArray status = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("statusConditions");
        assertTrue("the cloud holds the status: " + host.cloud().findScenes(1), status != null && status.size() == 1);
        assertEquals(3, status.getJSONObject(0).getIntValue("entityType"));
        assertEquals(1, host.cloud().findScenes(1).getJSONObject(0).getJSONArray("conditions").size());
    }
}
