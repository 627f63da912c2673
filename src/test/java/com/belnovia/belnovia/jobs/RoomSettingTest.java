package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.view.View;
import android.widget.EditText;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A room's settings: from room management the owner taps a room; its settings page lists
 * the room's devices and the home's others. The owner renames the room, which reaches the cloud and
 * shows on the page, then adds a device in no room to it and saves: the cloud puts the device in the room,
 * after the room's own.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[{roomId:101,name:'Kitchen'}],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true,roomId:101},"
                + "{devId:'fan1',name:'Ceiling fan',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theOwnerRenamesARoomAndAddsADevice() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.texts().contains("Flat"));
        assertTrue(host.tapText("Flat"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && h.texts().contains("Room management"));
        assertTrue(host.tapText("Room management"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("RoomWithTagManagerActivity") && h.texts().contains("Kitchen"));

        assertTrue(host.tapText("Kitchen"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("RoomSettingActivity") && h.texts().contains("Ceiling fan"));
        assertTrue(host.texts().toString(), host.texts().indexOf("Desk lamp") < host.texts().indexOf("Devices in other rooms")
                && host.texts().indexOf("Devices in other rooms") < host.texts().indexOf("Ceiling fan"));

        assertTrue(host.tapText("Kitchen"));
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(com.belnovia.belnovia.R.id.et_content)).setText("Pantry");
        assertTrue(findText(dialog, "Confirm").performClick());
        host.run(30000, h -> h.texts().contains("Pantry"));
        assertEquals("Pantry", host.cloud().findHome(1).getJSONArray("rooms").getJSONObject(0).getString("name"));
        assertTrue(host.texts().toString(), host.texts().contains("Pantry"));

        View fan = findText(host.current.getWindow().getDecorView(), "Ceiling fan");
        ((View) fan.getParent()).findViewById(com.belnovia.belnovia.R.id.tv_device_action).performClick();
        host.run(1000, h -> false);
        assertTrue(host.tapText("Save"));
        host.run(30000, h -> !h.current.getClass().getSimpleName().equals("RoomSettingActivity"));
        assertEquals(101, host.cloud().findHome(1).getJSONArray("deviceList").getJSONObject(1).getLongValue("roomId"));
        assertEquals(1, host.cloud().findHome(1).getJSONArray("deviceList").getJSONObject(1).getIntValue("displayOrder"));
    }
}
