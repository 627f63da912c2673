package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Sync control: a device's settings page offers "Sync control" for a device that
 * can sync; its page lists the home's sync groups and the devices that sync with none, and choosing
 * a group and saving puts the device into that group in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncControlTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[{roomId:31,name:'Hall'}],"
                + "deviceList:[{devId:'sw1',name:'Hall switch',productId:'p1',isOnline:true,attribute:68719476736},"
                + "{devId:'sw2',name:'Stair switch',productId:'p1',isOnline:true,attribute:68719476736},"
                + "{devId:'sw3',name:'Landing switch',productId:'p1',isOnline:true,attribute:68719476736},"
                + "{devId:'sw4',name:'Porch switch',productId:'p1',isOnline:true,attribute:68719476736}],"
                + "syncGroups:[{id:1,devIds:['sw2','sw3']}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void joinASyncGroup() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "sw1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Sync control") != null);
        assertTrue(host.tapText("Sync control"));

        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevSyncControlActivity") && h.texts().contains("Porch switch"));
        assertTrue(host.texts().toString(), host.texts().contains("Stair switch") && host.texts().contains("Landing switch"));
        RecyclerView rows = host.current.findViewById(com.calverex.smart.control.R.id.rv_ry_devices);
        rows.getChildAt(0).findViewById(com.calverex.smart.control.R.id.iv_check).performClick();
        host.run(300, h -> false);
        host.current.findViewById(com.calverex.smart.control.R.id.tv_menu_title).performClick();

        host.run(3000, h -> !h.current.getClass().getSimpleName().equals("DevSyncControlActivity"));
        JSONArray groups = host.cloud().findHome(7).getJSONArray("syncGroups");
        assertEquals(groups.toString(), "[\"sw2\",\"sw3\",\"sw1\"]", groups.getJSONObject(0).getJSONArray("devIds").toString());
        assertTrue(host.current.getClass().getSimpleName(), !host.current.getClass().getSimpleName().equals("DevSyncControlActivity"));
    }
}
