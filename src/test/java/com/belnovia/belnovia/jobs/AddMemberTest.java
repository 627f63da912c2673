package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home members: from a home's settings its owner adds a member by name and account and gives
 * the member the manager role from the role sheet; the member reaches the cloud with that role and shows
 * in the home's member list. Ann, the owner, is the user of this phone, signed in to the cloud. The new
 * member's own page, opened from the list, renames her, makes her a plain member and removes her from the
 * home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}")
                .putMember(1, "{memberId:11,memberName:'Ann',account:'ann@example.com',uid:'ann1',role:2,memberStatus:2}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theOwnerAddsAManager() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("ann1", 1L));
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.texts().contains("Flat"));
        assertTrue(host.tapText("Flat"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && h.texts().contains("Ann"));

        assertTrue(host.tapText("add member"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddMemberActivity"));
        assertEquals("AddMemberActivity", host.current.getClass().getSimpleName());
        assertTrue(host.type("et_member_name", "Cleo"));
        assertTrue(host.type("et_account", "cleo@example.com"));
        host.run(2000, h -> false);
        assertTrue(host.tap("tv_addfamily_setRole"));
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Administrator").performClick());
        host.run(1000, h -> false);
        assertEquals("Administrator", String.valueOf(((TextView) host.current.findViewById(com.belnovia.belnovia.R.id.tv_addfamily_setRole)).getText()));
        assertTrue(host.tapText("Save"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && h.texts().contains("Cleo"));

        JSONObject cleo = null;
        for (Object member : host.cloud().members(1)) {
            if ("Cleo".equals(((JSONObject) member).getString("memberName"))) cleo = (JSONObject) member;
        }
        assertTrue("the member reached the cloud", cleo != null);
        assertEquals("cleo@example.com", cleo.getString("account"));
        assertEquals(1, cleo.getIntValue("role"));
        assertTrue(host.texts().toString(), host.texts().contains("Cleo"));

        // Cleo's own page: renamed, made a member, then removed; the settings list shows each change
        assertTrue(host.tapText("Cleo"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyMemberActivity") && h.texts().contains("Administrator"));
        assertTrue(host.tapText("Cleo")); // the name row
        host.run(3000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog rename = ShadowDialog.getLatestDialog();
        ProgramHost.findView(rename.getWindow().getDecorView(), EditText.class).setText("Cleo B");
        assertTrue(findText(rename.getWindow().getDecorView(), "Save").performClick());
        host.run(30000, h -> h.texts().contains("Cleo B"));
        assertEquals("Cleo B", cleo.getString("memberName"));
        host.current.onBackPressed();
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && h.texts().contains("Cleo B"));
        assertTrue(host.texts().toString(), host.texts().contains("Cleo B") && !host.texts().contains("Cleo"));

        assertTrue(host.tapText("Cleo B"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyMemberActivity") && h.texts().contains("Administrator"));
        assertTrue(host.tapText("Administrator")); // the role row
        host.run(3000, h -> ShadowDialog.getLatestDialog() != rename && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Member").performClick());
        host.run(30000, h -> h.texts().contains("Member") && !h.texts().contains("Administrator"));
        assertEquals(0, cleo.getIntValue("role"));
        host.current.onBackPressed();
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity")
                && findText(h.row("rv_family_setting", "Cleo B"), "Member") != null);
        assertTrue(findText(host.row("rv_family_setting", "Cleo B"), "Member") != null);

        assertTrue(host.tapText("Cleo B"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyMemberActivity") && h.texts().contains("Remove member"));
        assertTrue(host.tapText("Remove member"));
        host.run(3000, h -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm") != null);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick());
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && !h.texts().contains("Cleo B"));
        assertEquals(1, host.cloud().members(1).size());
        assertTrue(host.texts().toString(), host.texts().contains("Ann") && !host.texts().contains("Cleo B"));
    }
}
