package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.widget.EditText;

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
 * Sharing a device with another account: from the device's settings the owner
 * shares it with an account typed in (the cloud records the share), sees the account in the
 * device's share list, and ends the share from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareAccountTest {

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
    public void shareTheDeviceWithAnAccountThenEndTheShare() throws Exception {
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
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddShareMainActivity"));

        assertTrue(host.tap("menu_app_share"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddNewPersonShareActivity"));
        ((EditText) host.current.findViewById(host.current.getResources().getIdentifier("phone", "id", host.current.getPackageName())))
                .setText("friend@example.com");
        assertTrue(host.tapText("Done"));
        host.run(3000, h -> shares() == 1 && h.current.getClass().getSimpleName().equals("AddShareMainActivity"));
        assertEquals("friend@example.com", host.cloud().findDevice("lamp1").getJSONArray("sharedUsers").getJSONObject(0).getString("username"));

        assertTrue(host.tap("iv_menu_security"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ShareDeviceManagerActivity")
                && findText(h.current.getWindow().getDecorView(), "friend@example.com") != null);
        assertTrue(host.tapText("friend@example.com"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevShareDetailActivity"));
        assertTrue(host.tap("tv_remove_share"));
        host.run(500, h -> ShadowDialog.getLatestDialog() != null);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick());
        host.run(3000, h -> shares() == 0 && h.current.getClass().getSimpleName().equals("ShareDeviceManagerActivity"));
        assertEquals(0, shares());
        assertFalse(host.texts().toString(), host.texts().contains("friend@example.com"));
    }

    private static int shares() {
        return host.cloud().findDevice("lamp1").getJSONArray("sharedUsers") == null ? 0
                : host.cloud().findDevice("lamp1").getJSONArray("sharedUsers").size();
    }
}
