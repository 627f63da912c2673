package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A React Native panel is launched with the options the launch option service makes
 * (PanelLaunchOptionService): the device's own fields (its id, name, data points, online state),
 * its home and the user's role there, and the phone's time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPanelLaunchOptionsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:"
                + "[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true,dps:{'1':true}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelIsLaunchedWithItsDeviceAndHome() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        ThingRCTSmartPanelActivity activity = host.openRnPanel("lamp1", "lampui");
        host.run(2000, h -> activity.mContainerFragment.getDelegate() != null);
        Bundle options = activity.mContainerFragment.getDelegate().getLaunchOptions();

        assertEquals("lamp1", options.getString("devId"));
        assertEquals("Desk lamp", options.getString("name"));
        assertTrue(options.getBoolean("isOnline"));
        assertTrue(options.getBundle("dps").getBoolean("1"));
        assertFalse(options.getBoolean("panel_device_is_null"));
        assertEquals(7.0, options.getDouble("homeId"), 0);
        assertTrue(options.getBoolean("isAdmin"));
        assertEquals(java.util.TimeZone.getDefault().getID(), options.getString("timezoneId"));
    }
}
