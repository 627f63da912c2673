package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.app.Dialog;
import android.widget.EditText;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device list route: a home made from the home list is confirmed in its
 * "Home created" prompt, and the devList route opens the smart home's device page (my devices).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRouteTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}")
                .putRecommendRooms("Living room", "Bedroom");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aNewHomeConfirmedOpensTheDeviceList() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity") && h.texts().contains("Flat"));
        assertTrue(host.tapText("Create a home"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AddFamilyActivity") && h.texts().contains("Bedroom"));
        ProgramHost.findView(host.current.getWindow().getDecorView(), EditText.class).setText("Studio");
        host.current.findViewById(com.belnovia.belnovia.R.id.action_save).performClick();
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity") && ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Home created") != null);

        Dialog created = ShadowDialog.getLatestDialog();
        assertTrue(findText(created.getWindow().getDecorView(), "Done").performClick());
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "我的厨房"));
        assertEquals("SmartDeviceHomeActivity", host.current.getClass().getSimpleName());
    }
}
