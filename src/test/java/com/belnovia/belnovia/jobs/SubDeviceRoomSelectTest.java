package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.home.sdk.GatewaySubDevices;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sub-devices added into a room (route device_only_search_config_gw_sub, then route
 * activator-search-result through SearchResultApp): for a gateway whose sub-devices the cloud lets be
 * put into rooms, the search's Done opens the room page (SubDeviceSelectRoomActivity) with the
 * home's rooms; the room picked is shown on the pairing result page, whose Done puts the sensor into
 * it in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SubDeviceRoomSelectTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[{roomId:41,name:'Living room'},{roomId:42,name:'Hall'}],deviceList:["
                + "{devId:'gw1',name:'Hall gateway',productId:'pg',category:'wg2',isOnline:true,productBean:{id:'pg',capability:4097}}]}");
        host.cloud().activatorPages.allowSubDeviceRooms("gw1");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSensorGoesIntoTheRoomPicked() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.useHome(host, 9, "Flat");
        GatewaySubDevices.waitNear(new GatewaySubDevices.Device("pir-uuid-3", "pirpid03", "Motion sensor", "gw1"));

        UrlRouterUtils.gotoGWAddSubDevice(host.current, "gw1");
        host.run(30000, h -> h.texts().contains("Devices found: 1"));
        host.run(2000, h -> h.cloud().callCount("thing.m.device.sub.pid.support") > 0);
        host.run(1500, h -> false);
        assertTrue(host.tapText("Done"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SubDeviceSelectRoomActivity") && h.texts().contains("Hall"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Select a room", "Living room", "Hall")));

        assertTrue(host.tapText("Hall"));
        assertTrue(host.tap("btnDone"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SearchResultActivity") && h.showsFragment("SearchDeviceListFragment"));
        host.run(2000, h -> h.texts().contains("Motion sensor"));
        assertTrue(host.texts().toString(), host.texts().contains("Hall"));

        assertTrue(host.tap("btn_done"));
        host.run(3000, h -> sensor() != null && sensor().getLongValue("roomId") == 42);
        assertNotNull(sensor());
        assertEquals(42, sensor().getLongValue("roomId"));
    }

    /** The sensor's record in the cloud's home 9, or null. */
    private static JSONObject sensor() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; i < devices.size(); i++) {
            if ("pir-uuid-3".equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
        }
        return null;
    }
}
