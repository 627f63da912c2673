package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device's location access: a device the user once allowed the phone's precise
 * location shows "Location access: Allowed" on its settings page (LocationManageArcherCell); the
 * row opens the location access page, where "Not allowed" is picked and kept, and the row shows it
 * on return.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationAccessTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'mower1',name:'Mower',productId:'pm1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void locationAccessTakenBackFromADevice() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");
        PreferencesUtil.set("location-dimensionKey-mower1", "true"); // the device's earlier location request, allowed

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "mower1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Location access"));
        assertTrue(host.texts().toString(), host.texts().contains("Allowed"));
        assertTrue(host.tapText("Location access"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("LocationAccessSettingsActivity")
                && h.texts().contains("Not allowed"));

        assertTrue(host.texts().toString(), host.tapText("Not allowed"));
        assertEquals("false", PreferencesUtil.getString("location-dimensionKey-mower1"));
        host.current.onBackPressed();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceDetailActivity")
                && h.texts().contains("Not allowed"));
        assertTrue(host.texts().toString(), host.texts().contains("Not allowed"));

        // allowed again, but the user looks at another app before going back: the row still follows
        assertTrue(host.tapText("Location access"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("LocationAccessSettingsActivity")
                && h.texts().contains("Allowed"));
        assertTrue(host.texts().toString(), host.tapText("Allowed"));
        assertEquals("true", PreferencesUtil.getString("location-dimensionKey-mower1"));
        host.leaveAndReturn();
        host.current.onBackPressed();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceDetailActivity")
                && h.texts().contains("Allowed"));
        assertTrue(host.texts().toString(), host.texts().contains("Allowed"));
    }
}
