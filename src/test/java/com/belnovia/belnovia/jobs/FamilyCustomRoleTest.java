package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A custom role: on a home's roles and permissions (home settings, the permission_manage route) its owner
 * adds a role (FamilyPmsSetActivity), names it, gives it one of the home's devices on the device page
 * (FamilyPmsSetDevOrSceneActivity) and saves it: the cloud keeps the role with that device, and the
 * roles page lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyCustomRoleTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp'},{devId:'plug1',name:'Desk plug'}]}")
                .putMember(1, "{memberId:11,memberName:'Ann',account:'ann@example.com',role:2,memberStatus:2}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aRoleWithOneDeviceIsSaved() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.texts().contains("Flat"));
        assertTrue(host.tapText("Flat"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity") && h.texts().contains("Roles and permissions"));
        assertTrue(host.tapText("Roles and permissions"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyPmsManagerActivity") && h.texts().contains("Add role"));

        assertTrue(host.tapText("Add role"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyPmsSetActivity") && h.texts().contains("Custom role"));
        assertTrue(host.tapText("Role name"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Guests"));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(1000, h -> h.texts().contains("Guests"));

        assertTrue(host.tapText("Device"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyPmsSetDevOrSceneActivity")
                && h.texts().contains("Desk plug"));
        assertTrue(host.tapText("Desk plug"));
        assertTrue(host.tapText("Done"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyPmsSetActivity") && h.texts().contains("1 rights"));

        assertTrue(host.tapText("Save"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyPmsManagerActivity") && h.texts().contains("Guests"));

        JSONArray roles = host.cloud().findHome(1).getJSONArray("customRoles");
        assertEquals(1, roles.size());
        JSONObject role = roles.getJSONObject(0);
        assertEquals("Guests", role.getString("roleName"));
        assertEquals("plug1", role.getJSONArray("resourceList").getJSONObject(0).getString("resId"));
        assertEquals(0, role.getJSONArray("resourceList").getJSONObject(0).getIntValue("resType"));
        assertTrue(host.texts().toString(), host.texts().contains("Guests"));
    }
}
