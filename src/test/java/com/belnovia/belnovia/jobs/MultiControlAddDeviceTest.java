package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A switch of another device joins a multi-control group: the group's add device row
 * lists the home's devices that can join, a device's page lists its switches, and the switch
 * picked is saved in the group in the cloud and shown in the group.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiControlAddDeviceTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        String schema = "\"[{id:'1',code:'switch_1',type:'obj',mode:'rw',property:{type:'bool'}},{id:'2',code:'switch_2',type:'obj',mode:'rw',property:{type:'bool'}}]\"";
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'sw1',name:'Hall switch',productId:'p1',isOnline:true,attribute:4294967296,dps:{'1':true,'2':false},"
                + "productBean:{id:'p1',capability:1,schema:" + schema + "},multiControlDps:[{dpId:1,dpName:'Left'},{dpId:2,dpName:'Right'}]},"
                + "{devId:'sw2',name:'Stair switch',productId:'p1',isOnline:true,attribute:4294967296,dps:{'1':true,'2':false},"
                + "productBean:{id:'p1',capability:1,schema:" + schema + "}},"
                + "{devId:'sw3',name:'Porch switch',productId:'p1',isOnline:true,attribute:4294967296,dps:{'1':true,'2':false},"
                + "productBean:{id:'p1',capability:1,schema:" + schema + "},multiControlDps:[{dpId:1,dpName:'Porch light'},{dpId:2,dpName:'Garden light'}]}]}");
        host.cloud().multiControl.add("{id:5,groupName:'Stairs',enabled:true,groupDetail:["
                + "{id:1,devId:'sw1',dpId:1,dpName:'Left'},{id:2,devId:'sw2',dpId:1,dpName:'Stair light'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aSwitchOfAnotherDeviceJoinsTheGroup() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "sw1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> h.texts().contains("Multi-control association"));
        assertTrue(host.tapText("Multi-control association"));
        host.run(30000, h -> {
            if (!h.current.getClass().getSimpleName().equals("DevMultiLink2Activity") || !h.texts().contains("Stair light")) return false;
            if (h.texts().contains("Add device")) return true;
            h.scrollDown(com.calverex.smart.control.R.id.rvList);
            return false;
        });

        assertTrue(host.tapText("Add device"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevMultiSmartDevicesActivity") && h.texts().contains("Porch switch"));
        assertTrue(host.tapText("Porch switch"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("PanelSmartDeviceSwitchActivity2") && h.texts().contains("Garden light"));
        assertTrue(host.tapText("Garden light"));
        host.run(30000, h -> members().size() == 3 && h.current.getClass().getSimpleName().equals("DevMultiLink2Activity")
                && h.texts().contains("Porch switch"));
        assertEquals("sw3", members().getJSONObject(2).getString("devId"));
        assertEquals("2", members().getJSONObject(2).getString("dpId"));
    }

    private static JSONArray members() {
        return host.cloud().multiControl.find(5).getJSONArray("groupDetail");
    }
}
