package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Adding a device to a share: the account a device was shared with before is a share
 * contact; another device's share page lists it, and tapping it and confirming shares that device
 * with the account too (the cloud records the share).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareToContactTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p2',isOnline:true},"
                + "{devId:'plug2',name:'Hall plug',productId:'p2',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDeviceAddedToAnAccountsShare() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");
        boolean[] shared = new boolean[1];
        DeviceShareDataHelper.getThingHomeDeviceShareClient().shareDevicesWithAccount(7L, "86", "friend@example.com",
                Collections.singletonList("lamp1"), new IResultCallback() {
                    @Override public void onError(String code, String error) { }
                    @Override public void onSuccess() { shared[0] = true; }
                });
        host.run(3000, h -> shared[0]);

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "plug2");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> h.texts().contains("Share device"));
        assertTrue(host.tapText("Share device"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddShareMainActivity")
                && h.texts().contains("friend@example.com"));

        assertTrue(host.tapText("friend@example.com"));
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share").performClick();
        host.run(3000, h -> shares("plug2").size() == 1);
        assertEquals("friend@example.com", shares("plug2").getJSONObject(0).getString("username"));
    }

    private static JSONArray shares(String devId) {
        JSONArray shared = host.cloud().findDevice(devId).getJSONArray("sharedUsers");
        return shared == null ? new JSONArray() : shared;
    }
}
