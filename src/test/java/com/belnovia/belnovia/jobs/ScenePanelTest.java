package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctscenepanelmanager.impl.TRCTScenePanelManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device's panel lists its scenes: the panel's React host registers the scene panel
 * module, which answers the panel's JS with the home's scenes and automations that use the device
 * (as condition or action) and switches an automation off in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenePanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],groupList:[],deviceList:["
                + "{devId:'plug1',name:'Plug',productId:'p7',isOnline:true},{devId:'bulb9',name:'Bulb',productId:'p5',isOnline:true}]}");
        host.cloud().putScenes(7, "[{id:'rule1',name:'Plug off at night',enabled:true,"
                + "conditions:[{entityId:'plug1',entityType:1,entitySubIds:'1'}],actions:[{entityId:'bulb9',actionExecutor:'dpIssue'}]},"
                + "{id:'rule2',name:'Leave home',conditions:[],actions:[{entityId:'plug1',actionExecutor:'dpIssue'}]},"
                + "{id:'rule3',name:'Evening lights',conditions:[],actions:[{entityId:'bulb9',actionExecutor:'dpIssue'}]}]");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelListsTheDevicesScenesAndSwitchesAnAutomationOff() throws Exception {
        host.startToMain(new boolean[1]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle panel = new Bundle(); // as the panel caller opens a device's panel
        panel.putString("extra_panel_dev_id", "plug1");
        panel.putString("devId", "plug1");
        ThingRCTSmartPanelActivity activity = host.openRnPanel(panel, "plugui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.onHostResume(activity);
        TRCTScenePanelManager manager = (TRCTScenePanelManager) ProgramHost.rnModules(activity, context).get("TYRCTScenePanelManager");

        Object[] answer = new Object[1];
        manager.getSceneAndAuto("plug1", args -> answer[0] = args[0], args -> answer[0] = "failed");
        host.run(3000, h -> answer[0] != null);
        ReadableArray scenes = (ReadableArray) answer[0];
        assertEquals(2, scenes.size());
        assertEquals("Plug off at night", scenes.getMap(0).getString("name"));
        assertEquals("rule2", scenes.getMap(1).getString("id"));

        answer[0] = null;
        manager.enableScene("rule1", false, args -> answer[0] = args[0], args -> answer[0] = "failed");
        host.run(3000, h -> answer[0] != null);
        assertEquals(true, answer[0]);
        assertEquals(false, host.cloud().findScenes(7).getJSONObject(0).getBoolean("enabled"));
    }
}
