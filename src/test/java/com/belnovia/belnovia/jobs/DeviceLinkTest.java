package com.belnovia.belnovia.jobs;

import static com.belnovia.belnovia.ProgramHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.control.R;
import com.calverex.stencil.base.activity.BaseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Linked devices: the settings page of a switch with the link attribute shows the link row
 * (LinkDeviceArcherCell); it opens the switch's linked devices, none yet; another switch of the
 * home chosen there joins the link group in the cloud and the list; its row opens the pairing of
 * the two switches' data points, and the pair chosen is saved in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        String schema = "\"[{id:'1',code:'switch_1',name:'Left',type:'obj',mode:'rw',property:{type:'bool'}},"
                + "{id:'2',code:'switch_2',name:'Right',type:'obj',mode:'rw',property:{type:'bool'}}]\"";
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'sw1',name:'Hall switch',productId:'p1',isOnline:true,attribute:536870912,dps:{'1':true,'2':false},"
                + "productBean:{id:'p1',schema:" + schema + "}},"
                + "{devId:'sw2',name:'Stair switch',productId:'p1',isOnline:true,attribute:536870912,dps:{'1':true,'2':false},"
                + "productBean:{id:'p1',schema:" + schema + "}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aSwitchIsLinkedAndItsSwitchesPaired() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "sw1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> {
            if (findText(h.current.getWindow().getDecorView(), "Link devices") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.tapText("Link devices"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevLinkActivity") && h.texts().contains("No linked devices yet"));

        assertTrue(host.tapText("Add linked device"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ChooseLinkActivity") && h.texts().contains("Stair switch"));
        host.row("rv_dev_list", "Stair switch").findViewById(R.id.btn_choose_dev).performClick();
        ((BaseActivity) host.current).getToolBar().getMenu().performIdentifierAction(R.id.action_done, 0);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevLinkActivity") && h.texts().contains("Stair switch"));
        assertEquals(host.cloud().findDevice("sw1").getIntValue("linkGroup"), host.cloud().findDevice("sw2").getIntValue("linkGroup"));
        assertTrue(host.texts().toString(), host.texts().contains("Hall switch"));

        assertTrue(host.tapText("Stair switch"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SettingLinkActivity") && h.texts().contains("Left"));
        assertTrue(host.tapText("Left"));
        host.run(300, h -> false);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 2, 2); // the linked switch's "Right"
        host.run(300, h -> false);
        ((BaseActivity) host.current).getToolBar().getMenu().performIdentifierAction(R.id.action_done, 0);
        host.run(3000, h -> host.cloud().findDevice("sw1").getJSONObject("linkDps") != null);
        assertEquals("2", host.cloud().findDevice("sw1").getJSONObject("linkDps").getJSONObject("sw2").getString("1"));
    }
}
