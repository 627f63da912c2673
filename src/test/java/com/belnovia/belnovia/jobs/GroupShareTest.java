package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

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
 * Sharing a device group: the group's settings page has the share group row; the group's
 * share page lists nobody yet, its add button takes an account, and the cloud keeps the group
 * shared with it, which the share page then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],groupList:[{id:3,name:'Hall lights',devIds:['bulb1','bulb2']}],"
                + "deviceList:[{devId:'bulb1',name:'Bulb one',productId:'p5',isOnline:true},"
                + "{devId:'bulb2',name:'Bulb two',productId:'p5',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theGroupIsSharedWithAnAccount() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "");
        extras.putString("extra_panel_name", "Hall lights");
        extras.putLong("extra_panel_group_id", 3L);
        extras.putBoolean("extra_is_group", true);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> h.texts().contains("Share group"));
        assertTrue(host.tapText("Share group"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("GroupShareEditActivity")
                && h.texts().contains("Not shared with anyone yet"));

        assertTrue(host.tap("btn_add_share"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddNewPersonShareActivity"));
        assertTrue(host.type("phone", "friend@example.com"));
        Toolbar toolbar = ProgramHost.findView(host.current.getWindow().getDecorView(), Toolbar.class);
        toolbar.getMenu().performIdentifierAction(host.current.getResources().getIdentifier("action_commit", "id", host.current.getPackageName()), 0);
        host.run(3000, h -> shares().size() == 1 && h.current.getClass().getSimpleName().equals("GroupShareEditActivity")
                && h.texts().contains("friend@example.com"));
        assertEquals("friend@example.com", shares().getJSONObject(0).getString("userName"));
        assertTrue(host.texts().toString(), host.texts().contains("friend@example.com"));
    }

    private static JSONArray shares() {
        JSONArray groups = host.cloud().homes().iterator().next().getJSONArray("groupList");
        JSONArray shared = groups.getJSONObject(0).getJSONArray("sharedUsers");
        return shared == null ? new JSONArray() : shared;
    }
}
