package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A Matter device's shared services: the device's share list (route
 * thing_device_share_list) lists the Matter services (fabrics) the device is in; one opened shows
 * its detail, whose stop sharing, confirmed, takes the device out of that service's fabric.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterSharedServiceRemoveTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'mt1',name:'Matter plug',"
                + "productId:'p9',productBean:{id:'p9',capability:131073},protocolAttribute:1,isOnline:true}]}");
        MatterDevices.put("mt1", 0xFFF1, 0x8001, "HomeNet").fabrics
                .add(new OperationalFabricInfo(new byte[0], 0x6006, 7L, 12L, "Voice Home", 2));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        MatterDevices.clear();
        host.stopServers();
    }

    @Test
    public void aServiceIsTakenOffTheDevice() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("devId", "mt1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "thing_device_share_list").putExtras(extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ShareDeviceManagerActivity") && h.texts().contains("Voice Home"));
        assertTrue(host.tapText("Voice Home"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("MatterSharedDetailActivity") && h.texts().contains("Voice Home"));

        assertTrue(host.tap("tv_remove_share"));
        host.run(500, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick());
        host.run(3000, h -> MatterDevices.find("mt1").fabrics.size() == 1 && h.current.getClass().getSimpleName().equals("ShareDeviceManagerActivity"));
        assertEquals(1, MatterDevices.find("mt1").fabrics.size());
        assertEquals(1, (int) MatterDevices.find("mt1").fabrics.get(0).fabricIndex);
        assertFalse(host.texts().toString(), host.texts().contains("Voice Home"));
    }
}
