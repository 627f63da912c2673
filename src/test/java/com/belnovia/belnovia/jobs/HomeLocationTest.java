package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home's place: from the home list (the family_manage route) the owner opens the home's settings,
 * where the home location row (not set yet) opens the map's place picker (route thing_map_tool_cmp); the place
 * picked there is saved with the home in the cloud, and the row then shows the place's town.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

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
    public void theHomesPlaceIsPickedOnTheMapAndSaved() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity") && h.texts().contains("Flat"));
        assertTrue("no home Flat in the list: " + host.texts(), host.tapText("Flat"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilySettingActivity")
                && h.texts().contains("Home location"));
        assertTrue(host.texts().toString(), host.texts().contains("Not set"));

        assertTrue(host.tapText("Home location"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ThingMapToolActivity"));
        assertEquals("the map's place picker", "ThingMapToolActivity", host.current.getClass().getSimpleName());
        assertTrue(host.type("et_map_tool_address", "12 Harbour Road, Berlin"));
        assertTrue(host.type("et_map_tool_latitude", "52.52"));
        assertTrue(host.type("et_map_tool_longitude", "13.405"));
        assertTrue(host.tap("btn_map_tool_confirm"));

        host.run(30000, h -> "12 Harbour Road, Berlin".equals(h.cloud().findHome(1).getString("geoName")));
        JSONObject home = host.cloud().findHome(1);
        assertEquals("the home's place in the cloud: " + home, "12 Harbour Road, Berlin", home.getString("geoName"));
        assertEquals(52.52, home.getDoubleValue("lat"), 1e-6);
        assertEquals(13.405, home.getDoubleValue("lon"), 1e-6);
        assertEquals("the home keeps its name", "Flat", home.getString("name"));
        assertEquals("FamilySettingActivity", host.current.getClass().getSimpleName());
        host.run(30000, h -> h.texts().contains("Berlin"));
        assertTrue("the location row does not show the home's town: " + host.texts(), host.texts().contains("Berlin"));
    }
}
