package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.infraredsubdev_storage_manager.InfraredSubDevDisplayManagerImpl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An infrared gateway's remote controls: the settings page of a gateway with remote
 * controls under it shows whether they are shown in the device list (InfraredSubDeviceArcherCell);
 * confirming the row's question hides them in the home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRemoteControlsShownTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'irgw1',name:'IR hub',productId:'pir',isOnline:true,"
                + "productBean:{infraredSubDevDisplayInList:true}},"
                + "{devId:'tvremote1',name:'TV remote',productId:'ptv',isOnline:true,parentDevId:'irgw1'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theRemoteControlsAreHiddenFromTheList() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "irgw1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> { // the row shows once the cloud said the gateway has remote controls
            if (h.texts().contains("Show remote controls")) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.texts().toString(), host.texts().contains("On"));
        assertTrue(host.tapText("Show remote controls"));
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ProgramHost.findText(question, "Hide this gateway's remote controls from the device list?") != null);
        ProgramHost.findText(question, "Confirm").performClick();
        host.run(2000, h -> h.texts().contains("Off"));

        assertEquals(Boolean.FALSE, InfraredSubDevDisplayManagerImpl.getInstance().getInfraredDevDisplaySettings(7L, "irgw1"));
        assertTrue(host.texts().toString(), host.texts().contains("Off"));
    }
}
