package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Roles and permissions: from a home's settings its owner opens roles and permissions
 * (the permission_manage route), which shows the home's member roles: administrator and member,
 * with the row to add a custom role.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRolesTest {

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
    public void theOwnerSeesTheRoles() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.texts().contains("Flat"));
        assertTrue(host.tapText("Flat"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && h.texts().contains("Roles and permissions"));

        assertTrue(host.tapText("Roles and permissions"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyPmsManagerActivity")
                && h.texts().contains("Administrator") && h.texts().contains("Member"));
        assertTrue(host.texts().toString(), host.texts().contains("Administrator") && host.texts().contains("Member")
                && host.texts().contains("Add role"));
    }
}
