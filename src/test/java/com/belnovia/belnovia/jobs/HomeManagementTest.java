package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.app.Dialog;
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
 * Homes: the family_manage route lists the user's homes as the cloud holds them; a home opens its
 * settings with its rooms and members and their roles, where its name is changed and the home deleted; a
 * pending invitation is accepted from the list, another home is joined by its code; a new home is made from the
 * home form.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeManagementTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[{roomId:101,name:'Kitchen'}],deviceList:[],groupList:[]}")
                .putHome("{homeId:2,name:'Cottage',role:0,familyStatus:1,rooms:[],deviceList:[],groupList:[]}")
                .putHome("{homeId:5,name:'Lake house',role:0,familyStatus:1,rooms:[],deviceList:[],groupList:[]}")
                .putInvitationCode("JOIN42", 5)
                .putMember(1, "{memberId:11,memberName:'Ann',account:'ann@example.com',role:2,memberStatus:2}")
                .putMember(1, "{memberId:12,memberName:'Bob',role:0,memberStatus:2}")
                .putRecommendRooms("Living room", "Bedroom");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void homesListSettingsInvitationAndCreation() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.texts().contains("Flat") && h.texts().contains("Cottage"));
        assertEquals("FamilyManageActivity", host.current.getClass().getSimpleName());

        // settings: rooms, members and roles
        assertTrue(host.tapText("Flat"));
        host.run(30000, h -> h.texts().contains("Bob"));
        assertEquals("FamilySettingActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("1 rooms", "Ann", "Owner", "Bob", "Member")));

        // a new name reaches the cloud and shows
        assertTrue(host.tapText("Home name"));
        host.run(500, h -> false);
        Dialog rename = ShadowDialog.getLatestDialog();
        ProgramHost.findView(rename.getWindow().getDecorView(), EditText.class).setText("Town flat");
        assertTrue(findText(rename.getWindow().getDecorView(), "Save").performClick());
        host.run(30000, h -> h.texts().contains("Town flat"));
        assertEquals("Town flat", host.cloud().findHome(1).getString("name"));

        // deleting the home: gone from the cloud and from the list
        androidx.recyclerview.widget.RecyclerView settings = host.current.findViewById(com.belnovia.belnovia.R.id.rv_family_setting);
        settings.scrollToPosition(settings.getAdapter().getItemCount() - 1);
        host.run(500, h -> false);
        assertTrue(host.tapText("Delete home"));
        host.run(500, h -> false);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick());
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity") && !h.texts().contains("Town flat"));
        assertNull(host.cloud().findHome(1));
        assertTrue(host.texts().toString(), host.texts().contains("Cottage") && !host.texts().contains("Town flat"));

        // the pending invitation is accepted from the list
        assertTrue(host.tapText("Cottage"));
        host.run(500, h -> false);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Join").performClick());
        host.run(30000, h -> host.cloud().findHome(2).getIntValue("familyStatus") == 2);
        assertEquals(2, host.cloud().findHome(2).getIntValue("familyStatus"));

        // joining a home by its invitation code
        assertTrue(host.tapText("Join a home"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("JoinFamilyActivity"));
        assertTrue(host.type("edt_invite_code", "JOIN42"));
        assertTrue(host.tap("iv_invite_confirm"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity"));
        assertEquals(2, host.cloud().findHome(5).getIntValue("familyStatus"));

        // a new home from the home form, which offers the recommended rooms and takes one the user names
        assertTrue(host.tapText("Create a home"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AddFamilyActivity") && h.texts().contains("Bedroom"));
        ProgramHost.findView(host.current.getWindow().getDecorView(), EditText.class).setText("Studio");
        assertTrue(host.tapText("Add room"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("UpdateNameActivity"));
        assertTrue(host.type("et_room_name", "Garage"));
        assertTrue(host.tapText("Done"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddFamilyActivity") && h.texts().contains("Garage"));
        host.current.findViewById(com.belnovia.belnovia.R.id.action_save).performClick();
        host.run(30000, h -> host.cloud().findHome(6) != null && "Studio".equals(host.cloud().findHome(6).getString("name"))
                && host.cloud().findHome(6).getJSONArray("rooms").toString().contains("Garage"));
        assertEquals("Studio", host.cloud().findHome(6).getString("name"));
        assertTrue(host.cloud().findHome(6).getJSONArray("rooms").toString(), host.cloud().findHome(6).getJSONArray("rooms").toString().contains("Garage"));
    }
}
