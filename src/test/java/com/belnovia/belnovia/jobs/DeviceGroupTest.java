package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Create a group of devices: a device's settings page offers "Create Group"; the
 * group page lists the home's devices of that product with the device added, and saving it under
 * a name makes the group in the cloud with that device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        String product = "productId:'p5',categoryCode:'dj',productBean:{id:'p5',capability:1,supportSGroup:true},isOnline:true";
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],groupList:[],deviceList:["
                + "{devId:'bulb1',name:'Bulb one'," + product + "},{devId:'bulb2',name:'Bulb two'," + product + "}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void createAGroupFromADevicesSettings() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "bulb1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Create Group") != null);
        assertTrue(host.tapText("Create Group"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("GroupListActivity") && h.texts().contains("Bulb two"));
        assertTrue(host.texts().toString(), host.texts().contains("Bulb one") && host.texts().contains("Bulb two"));

        assertTrue(host.tap("tvSave"));
        host.run(500, h -> false);
        String done = host.current.getString(host.current.getResources().getIdentifier("done", "string", host.current.getPackageName()));
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done).performClick());
        host.run(30000, h -> groups().size() == 1 && groups().getJSONObject(0).getJSONArray("devIds").contains("bulb1"));
        assertEquals(1, groups().size());
        assertEquals("Bulb one group", groups().getJSONObject(0).getString("name"));
        assertTrue(groups().getJSONObject(0).getJSONArray("devIds").contains("bulb1"));
    }

    private static JSONArray groups() {
        JSONArray groups = host.cloud().findHome(7).getJSONArray("groupList");
        return groups == null ? new JSONArray() : groups;
    }
}
