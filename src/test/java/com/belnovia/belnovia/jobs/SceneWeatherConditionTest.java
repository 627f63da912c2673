package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * A weather condition: the guide's weather change lists the cloud's weather kinds
 * (WeatherListActivity); temperature opens its detail (WeatherDetailActivity), whose city is chosen
 * from the cloud's cities (ChooseCityActivity); the automation saved holds the condition for that city.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneWeatherConditionTest {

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
    public void temperatureInAChosenCity() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false},"
                + "functions:[{dpId:1,code:'switch_led',functionName:'Light',type:'bool'}]}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(30000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "thing_add_scene"));
        // The guide shows its rows before the weather kinds come: they come with its last request (the extended
        // conditions), and a weather list opened before then stays empty.
        host.run(30000, h -> h.texts().contains(str("scene_weather_change"))
                && h.cloud().callCount("thing.m.linkage.condition.extend.list") > 0);
        host.run(1000, h -> false);
        System.out.println("GUIDE " + host.texts());
        assertTrue(SceneScreens.tapText(str("scene_weather_change")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("WeatherListActivity") && h.texts().contains("Temperature"));
        System.out.println("WEATHER LIST " + host.texts());
        assertTrue(SceneScreens.tapText("Temperature"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("WeatherDetailActivity"));
        host.run(1000, h -> false);
        System.out.println("WEATHER DETAIL " + host.texts());
        assertTrue(host.tap("cell_locate_city"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ChooseCityActivity") && h.texts().contains("Shanghai"));
        System.out.println("CITIES " + host.texts());
        assertTrue(SceneScreens.tapText("Shanghai"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("WeatherDetailActivity") && h.texts().contains("Shanghai"));
        System.out.println("WEATHER DETAIL 2 " + host.texts());
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));
        host.run(1000, h -> false);
        System.out.println("SCENE DETAIL " + host.current.getClass().getSimpleName() + " " + host.texts());
        assertEquals("SceneDetailActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("Shanghai")));
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
