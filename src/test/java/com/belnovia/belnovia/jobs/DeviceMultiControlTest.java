package com.belnovia.belnovia.jobs;

import static com.belnovia.belnovia.ProgramHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Multi-control: the settings page of a switch with the multi-control attribute shows
 * the multi-control row (MultiControlArcherCell); it opens the multi-control page, one page per
 * switch the cloud lets join a group, showing the group of the first switch with its member rows;
 * the group renamed there is saved in the cloud with its members.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMultiControlTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        String schema = "\"[{id:'1',code:'switch_1',type:'obj',mode:'rw',property:{type:'bool'}},{id:'2',code:'switch_2',type:'obj',mode:'rw',property:{type:'bool'}}]\"";
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'sw1',name:'Hall switch',productId:'p1',isOnline:true,attribute:4294967296,dps:{'1':true,'2':false},"
                + "productBean:{id:'p1',schema:" + schema + "},multiControlDps:[{dpId:1,dpName:'Left'},{dpId:2,dpName:'Right'}]},"
                + "{devId:'sw2',name:'Stair switch',productId:'p1',isOnline:true,attribute:4294967296,dps:{'1':true,'2':false},"
                + "productBean:{id:'p1',schema:" + schema + "}}]}");
        host.cloud().multiControl.add("{id:5,groupName:'Stairs',enabled:true,groupDetail:["
                + "{id:1,devId:'sw1',dpId:1,dpName:'Left'},{id:2,devId:'sw2',dpId:1,dpName:'Stair light'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theMultiControlGroupIsShownAndRenamed() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "sw1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Multi-control association") != null);
        assertTrue(host.tapText("Multi-control association"));

        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DevMultiLink2Activity")
                && h.texts().contains("Stairs") && h.texts().contains("Stair light"));
        assertTrue(host.texts().toString(), host.texts().contains("Left") && host.texts().contains("Stairs"));
        // the group's member rows: the other switch's device (from the home) and its switch name (from the cloud)
        assertTrue(host.texts().toString(), host.texts().contains("Stair switch") && host.texts().contains("Stair light"));

        assertTrue(host.tapText("Stairs"));
        host.run(500, h -> false);
        Dialog rename = ShadowDialog.getLatestDialog();
        ProgramHost.findView(rename.getWindow().getDecorView(), EditText.class).setText("Stairway");
        host.run(200, h -> false);
        assertTrue(findText(rename.getWindow().getDecorView(), "Confirm").performClick());
        host.run(3000, h -> "Stairway".equals(h.cloud().multiControl.find(5).getString("groupName")));
        assertEquals("Stairway", host.cloud().multiControl.find(5).getString("groupName"));
        assertEquals(2, host.cloud().multiControl.find(5).getJSONArray("groupDetail").size());
    }
}
