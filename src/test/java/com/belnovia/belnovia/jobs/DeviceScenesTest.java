package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A device's scenes: the devManualAndSmart route, as a device page calls it, lists the
 * home's tap-to-run scenes and automations that involve the device, as the cloud holds them; tapping
 * the tap-to-run card runs it (the cloud drives the device), tapping an automation's switch turns it off.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScenesTest {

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
    public void aDevicesScenesShowRunAndSwitch() throws Exception {
        host.startToMain(new boolean[1]);
        // The cloud holds the user's home with a lamp and two scenes on it.
        host.cloud().putHome("{homeId:1,name:'Flat',rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        host.cloud().putScenes(1, "[{id:'m1',name:'Lights on',ruleGenre:1,enabled:true,"
                + "actions:[{id:'act1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]},"
                + "{id:'a1',name:'Lamp watch',ruleGenre:2,enabled:true,"
                + "conditions:[{entityType:1,entityId:'lamp1',entitySubIds:'1',expr:[['$dp1','==',true]]}],"
                + "actions:[{id:'act2',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':false}}]}]");
        // The device page is reached with the home loaded and made current, as the smart-house page does.
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String error) { }
        });
        host.run(2000, h -> loaded[0]);
        assertTrue("home detail loaded", loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(1, "Flat");

        Bundle bundle = new Bundle();
        bundle.putString("devId", "lamp1");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "devManualAndSmart", bundle));
        host.run(30000, h -> h.texts().contains("Lights on") && h.texts().contains("Lamp watch"));
        assertEquals("DeviceScenesActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Lights on") && host.texts().contains("Lamp watch"));

        // Tap the tap-to-run card: the cloud runs it and the lamp turns on.
        assertTrue(host.tapText("Lights on"));
        host.run(30000, h -> host.cloud().findDevice("lamp1").getJSONObject("dps").getBooleanValue("1"));
        assertEquals(1, host.cloud().callCount("thing.m.linkage.rule.trigger"));
        assertTrue("the scene drove the lamp", host.cloud().findDevice("lamp1").getJSONObject("dps").getBooleanValue("1"));

        // Tap the automation's switch: the cloud holds it disabled.
        View card = findText(host.current.getWindow().getDecorView(), "Lamp watch");
        while (!(card instanceof ISceneAutoCardView)) card = (View) card.getParent();
        assertTrue(((ISceneAutoCardView) card).obtainTvSwitchIcon().performClick());
        host.run(30000, h -> host.cloud().callCount("thing.m.linkage.rule.disable") > 0);
        assertEquals(1, host.cloud().callCount("thing.m.linkage.rule.disable"));
    }
}
