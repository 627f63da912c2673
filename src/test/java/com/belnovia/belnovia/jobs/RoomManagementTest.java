package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rooms: from a home's settings its owner opens room management, which lists the home's
 * rooms, and adds a room by name; the room reaches the cloud and shows in the list. On the sort page
 * the owner deletes a room and saves the order: the cloud drops the room and the list no longer shows it.
 * Room tags: under the home's tag the owner adds a room from the tag's menu and drags a room
 * into it on the sort page; the list groups both under the tag; the tag is renamed, then removed and
 * its rooms are untagged again.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagementTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[{roomId:101,name:'Kitchen'}],deviceList:[],groupList:[],"
                + "roomTags:[{id:5,name:'Upstairs',displayOrder:0}]}")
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

        twoRoomsGoUnderTheTag();
        theTagIsRenamedAndRemoved();
    }

    /** A room added from the tag's menu, and Study dragged into the tag on the sort page: both show under the tag. */
    private static void twoRoomsGoUnderTheTag() throws Exception {
        tagMenu("Upstairs", "Add room");
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(com.belnovia.belnovia.R.id.roomNameEt)).setText("Bedroom");
        assertTrue(findText(dialog, "Done").performClick());
        host.run(30000, h -> h.texts().contains("Bedroom"));
        assertEquals("[5]", room("Bedroom").getJSONArray("roomTags").toJSONString());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.indexOf("Upstairs") < texts.indexOf("Bedroom") && texts.indexOf("Bedroom") < texts.indexOf("Rooms")
                && texts.indexOf("Rooms") < texts.indexOf("Study"));

        ((ThingCommonToolbar) host.current.findViewById(com.belnovia.belnovia.R.id.toolbar)).getRightAction(0).performClick();
        host.run(3000, h -> h.showsVisibleFragment("RoomTagsSortFragment") && h.texts().contains("Study") && h.texts().contains("Bedroom"));
        View study = findText(host.current.getWindow().getDecorView(), "Study");
        View bedroom = findText(host.current.getWindow().getDecorView(), "Bedroom");
        assertTrue(((View) study.getParent()).findViewById(com.belnovia.belnovia.R.id.rlTouch).performLongClick());
        int[] at = new int[2];
        bedroom.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        host.current.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, at[0] + 1, at[1] + bedroom.getHeight() / 2f, 0));
        host.current.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, at[0] + 1, at[1] + bedroom.getHeight() / 2f, 0));
        assertTrue(host.tapText("Done"));
        host.run(3000, h -> h.showsVisibleFragment("RoomsListManagementFragment") && !h.texts().contains("Rooms"));

        assertEquals("[5]", room("Study").getJSONArray("roomTags").toJSONString());
        texts = host.texts();
        assertTrue(texts.toString(), !texts.contains("Rooms") && texts.indexOf("Upstairs") < texts.indexOf("Study")
                && texts.indexOf("Upstairs") < texts.indexOf("Bedroom"));
    }

    /** The tag renamed from its menu, then removed: its rooms stay, untagged. */
    private static void theTagIsRenamedAndRemoved() throws Exception {
        tagMenu("Upstairs", "Rename");
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(com.belnovia.belnovia.R.id.et_content)).setText("Loft");
        assertTrue(findText(dialog, "Confirm").performClick());
        host.run(30000, h -> h.texts().contains("Loft"));
        assertEquals("Loft", host.cloud().findHome(1).getJSONArray("roomTags").getJSONObject(0).getString("name"));
        assertTrue(host.texts().toString(), host.texts().contains("Loft") && !host.texts().contains("Upstairs"));

        tagMenu("Loft", "Remove tag");
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove").performClick());
        host.run(30000, h -> !h.texts().contains("Loft"));
        assertTrue(host.cloud().findHome(1).getJSONArray("roomTags").isEmpty());
        assertEquals("[]", room("Study").getJSONArray("roomTags").toJSONString());
        assertTrue(host.texts().toString(), !host.texts().contains("Loft") && host.texts().contains("Study") && host.texts().contains("Bedroom"));
    }

    /** Opens the menu of the tag shown with this name and taps its entry. */
    private static void tagMenu(String tag, String entry) throws Exception {
        View title = findText(host.current.getWindow().getDecorView(), tag);
        ((View) title.getParent()).findViewById(com.belnovia.belnovia.R.id.imvEdit).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        host.run(1000, h -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View item = findText(shadowOf(app).getLatestPopupWindow().getContentView(), entry);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        assertTrue(item.performClick());
    }

    private static JSONObject room(String name) {
        JSONArray rooms = host.cloud().findHome(1).getJSONArray("rooms");
        for (int i = 0; i < rooms.size(); i++) {
            if (name.equals(rooms.getJSONObject(i).getString("name"))) return rooms.getJSONObject(i);
        }
        throw new AssertionError("no room " + name + " in " + rooms);
    }
}
