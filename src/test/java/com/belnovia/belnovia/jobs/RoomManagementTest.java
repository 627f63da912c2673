package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rooms (issue 18): from a home's settings its owner opens room management, which lists the home's
 * rooms, and adds a room by name; the room reaches the cloud and shows in the list. On the sort page
 * the owner deletes a room and saves the order: the cloud drops the room and the list no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagementTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[{roomId:101,name:'Kitchen'}],deviceList:[],groupList:[]}")
                .putMember(1, "{memberId:11,memberName:'Ann',account:'ann@example.com',role:2,memberStatus:2}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theOwnerAddsARoom() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.texts().contains("Flat"));
        assertTrue(host.tapText("Flat"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && h.texts().contains("Room management"));

        assertTrue(host.tapText("Room management"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("RoomWithTagManagerActivity") && h.texts().contains("Kitchen"));
        assertTrue(host.texts().toString(), host.texts().contains("Kitchen"));

        assertTrue(host.tapText("Add room"));
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(com.belnovia.belnovia.R.id.roomNameEt)).setText("Study");
        assertTrue(findText(dialog, "Done").performClick());
        host.run(30000, h -> h.texts().contains("Study"));

        JSONArray rooms = host.cloud().findHome(1).getJSONArray("rooms");
        assertEquals(2, rooms.size());
        assertEquals("Study", rooms.getJSONObject(1).getString("name"));
        assertTrue(host.texts().toString(), host.texts().contains("Study"));

        ((ThingCommonToolbar) host.current.findViewById(com.belnovia.belnovia.R.id.toolbar)).getRightAction(0).performClick();
        host.run(3000, h -> h.showsVisibleFragment("RoomTagsSortFragment") && h.texts().contains("Kitchen"));
        View kitchen = findText(host.current.getWindow().getDecorView(), "Kitchen");
        ((View) kitchen.getParent()).findViewById(com.belnovia.belnovia.R.id.imvDelete).performClick();
        host.run(3000, h -> h.cloud().findHome(1).getJSONArray("rooms").size() == 1);
        assertTrue(host.tapText("Done"));
        host.run(3000, h -> h.showsVisibleFragment("RoomsListManagementFragment") && !h.texts().contains("Kitchen"));

        rooms = host.cloud().findHome(1).getJSONArray("rooms");
        assertEquals(1, rooms.size());
        assertEquals("Study", rooms.getJSONObject(0).getString("name"));
        assertTrue(host.texts().toString(), host.showsVisibleFragment("RoomsListManagementFragment") && !host.texts().contains("Kitchen"));
    }
}
