package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctstandardgroupmanager.TRCTStandardGroupManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group's panel: its React host registers the standard group module, which lists the
 * group's devices to the panel's JS, counts those with a data point code and sends a command by
 * code to the whole group (the members take it in the cloud).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],groupList:[{id:3,name:'Hall lights',devIds:['bulb1','bulb2']}],deviceList:["
                + "{devId:'bulb1',name:'Bulb one',productId:'p5',isOnline:true,dps:{'20':true},productBean:{id:'p5',schema:"
                + "\"[{id:'20',code:'switch_led',type:'bool',mode:'rw'},{id:'22',code:'bright_value',type:'value',mode:'rw'}]\"}},"
                + "{devId:'bulb2',name:'Bulb two',productId:'p6',isOnline:true,dps:{'20':true},productBean:{id:'p6',schema:"
                + "\"[{id:'20',code:'switch_led',type:'bool',mode:'rw'}]\"}},"
                + "{devId:'plug1',name:'Plug',productId:'p7',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theGroupPanelListsAndSwitchesItsDevices() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle panel = new Bundle(); // as the panel caller opens a group's panel: its first device and the group
        panel.putString("extra_panel_dev_id", "bulb1");
        panel.putString("devId", "bulb1");
        panel.putLong("extra_group_id", 3L);
        ThingRCTSmartPanelActivity activity = host.openRnPanel(panel, "groupui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.onHostResume(activity);
        TRCTStandardGroupManager manager = (TRCTStandardGroupManager) ProgramHost.rnModules(activity, context).get("TYRCTStandardGroupManager");

        Object[] answer = new Object[1];
        manager.getGroupDeviceList(args -> answer[0] = args[0]);
        ReadableArray devices = (ReadableArray) answer[0];
        assertEquals(2, devices.size());
        assertEquals("Bulb one", devices.getMap(0).getString("name"));
        assertEquals("bright_value", devices.getMap(0).getArray("schema").getMap(1).getString("code"));
        assertEquals("bulb2", devices.getMap(1).getString("devId"));

        manager.getDeviceNumWithDpCode("bright_value", args -> answer[0] = args[0]);
        assertEquals(1, answer[0]);

        answer[0] = null;
        manager.publishDpCodes(JavaOnlyMap.of("command", JavaOnlyMap.of("switch_led", false)),
                args -> answer[0] = args[0], args -> answer[0] = args[0]);
        host.run(3000, h -> answer[0] != null);
        assertEquals("THING_SUCCESS", ((com.facebook.react.bridge.ReadableMap) answer[0]).getString("result"));
        assertEquals(false, host.cloud().findDevice("bulb1").getJSONObject("dps").getBoolean("20"));
        assertEquals(false, host.cloud().findDevice("bulb2").getJSONObject("dps").getBoolean("20"));
    }
}
