package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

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
 * A device's accessories: the device settings of a device that takes accessories
 * show the accessories row; it opens the accessory list from the cloud, and an accessory deleted
 * there is taken off the device in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAccessoriesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'purifier1',name:'Air purifier',productId:'p2',isOnline:true,meta:{enableFittings:true},"
                + "fittings:[{name:'HEPA filter',icon:'',key:'A4:C1:38:00:11:22',bizType:1}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void anAccessoryDeletedLeavesTheDevice() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "purifier1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> { // the row may lie below the screen: the list is scrolled down to it
            if (h.texts().contains("Accessories")) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.texts().toString(), host.tapText("Accessories"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ManageAccessoriesActivity")
                && h.texts().contains("HEPA filter"));

        assertTrue(host.texts().toString(), host.tap("tv_accessory_delete"));
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick();
        host.run(3000, h -> h.cloud().findDevice("purifier1").getJSONArray("fittings").isEmpty());
        assertEquals(0, host.cloud().findDevice("purifier1").getJSONArray("fittings").size());
    }
}
