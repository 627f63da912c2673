package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.content.ClipboardManager;
import android.content.Context;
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
 * Sharing a device through another app: the device's share page lists the apps it
 * can be shared through; the one chosen (copy the link) gets the link the cloud made for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareByAppTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p2',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theCopiedLinkIsTheOneTheCloudMade() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "lamp1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Share device") != null);
        assertTrue(host.tapText("Share device"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddShareMainActivity")
                && findText(h.current.getWindow().getDecorView(), "Copy link") != null);
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("SMS", "Copy link", "More")));

        assertTrue(host.tapText("Copy link"));
        ClipboardManager clipboard = (ClipboardManager) host.current.getSystemService(Context.CLIPBOARD_SERVICE);
        host.run(3000, h -> clipboard.hasPrimaryClip());
        JSONArray links = host.cloud().findDevice("lamp1").getJSONArray("shareLinks");
        assertEquals(1, links.size());
        assertEquals(5, links.getJSONObject(0).getIntValue("shareSource"));
        assertEquals(links.getJSONObject(0).getString("shareUrl"), String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }
}
