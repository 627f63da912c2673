package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The scene home: the scene tab's Tap-to-Run page lists the home's tap-to-run scene as the
 * cloud holds it and a tap on its card runs it (the cloud drives the lamp); its Automation page lists the
 * home's automation, and a tap on the switch of the disabled one enables it in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneHomeTest {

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
    public void theTabsListTheHomesScenesRunOneAndEnableAnAutomation() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        host.cloud().putScenes(1, "[{id:'m1',name:'Lights on',ownerId:'1',ruleGenre:1,enabled:true,"
                + "actions:[{id:'act1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]},"
                + "{id:'a1',name:'Lamp watch',ownerId:'1',ruleGenre:2,enabled:false,"
                + "conditions:[{entityType:1,entityId:'lamp1',entitySubIds:'1',expr:[['$dp1','==',true]]}],"
                + "actions:[{id:'act2',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':false}}]}]");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        String tapToRun = SceneScreens.str(host.current, "scene_ui_one_click_excute");
        String automation = SceneScreens.str(host.current, "thing_automatic");
        host.run(30000, h -> h.showsVisibleFragment("SceneViewPagerFragment")
                && (h.texts().contains("Lights on") || h.texts().contains("Lamp watch")));

        // The Tap-to-Run page: the cloud's scene is listed, and its card runs it.
        assertTrue(host.tapText(tapToRun));
        host.run(30000, h -> h.texts().contains("Lights on"));
        assertTrue(host.texts().toString(), host.texts().contains("Lights on"));
        assertTrue(host.tapText("Lights on"));
        host.run(30000, h -> host.cloud().findDevice("lamp1").getJSONObject("dps").getBooleanValue("1"));
        assertEquals(1, host.cloud().callCount("thing.m.linkage.rule.trigger"));
        assertTrue("the scene drove the lamp", host.cloud().findDevice("lamp1").getJSONObject("dps").getBooleanValue("1"));

        // The Automation page: the disabled automation is listed; its switch enables it in the cloud.
        assertTrue(host.tapText(automation));
        host.run(30000, h -> h.texts().contains("Lamp watch"));
        assertTrue(host.texts().toString(), host.texts().contains("Lamp watch"));
        View card = ProgramHost.findText(host.current.getWindow().getDecorView(), "Lamp watch");
        while (!(card instanceof ISceneAutoCardView)) card = (View) card.getParent();
        assertTrue(((ISceneAutoCardView) card).obtainTvSwitchIcon().performClick());
        host.run(30000, h -> host.cloud().findScenes(1).getJSONObject(1).getBooleanValue("enabled"));
        assertEquals(1, host.cloud().callCount("thing.m.linkage.rule.enable"));
        assertTrue("the cloud holds the automation enabled", host.cloud().findScenes(1).getJSONObject(1).getBooleanValue("enabled"));
    }
}
