package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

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
 * Home members (issue 18): from a home's settings its owner adds a member by name and account and gives
 * the member the manager role from the role sheet; the member reaches the cloud with that role and shows
 * in the home's member list. Ann, the owner, stands for the user of this phone (no cloud account is
 * signed in, so neither has a uid).
 */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}")
                .putMember(1, "{memberId:11,memberName:'Ann',account:'ann@example.com',role:2,memberStatus:2}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theOwnerAddsAManager() throws Exception {
        host.startToMain(new boolean[1]);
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
    }
}
