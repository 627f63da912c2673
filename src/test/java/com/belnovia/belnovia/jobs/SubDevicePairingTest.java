package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.GatewaySubDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sub-device pairing: the add-device home's auto scan asks the home's Zigbee gateway
 * to search; the gateway finds a sensor waiting near it, the cloud binds it under the gateway and the
 * scan lists it as found; its Add opens the pairing search page, which lists it as added.
 */
@RunWith(RobolectricTestRunner.class)
public class SubDevicePairingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        // Capability 4097: Wi-Fi (1) and a Zigbee radio (1 << 12).
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'gw1',name:'Hall gateway',productId:'pg',category:'wg2',isOnline:true,productBean:{id:'pg',capability:4097}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theGatewayPairsTheSensorNearIt() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(9L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(9, "Flat");
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        GatewaySubDevices.waitNear(new GatewaySubDevices.Device("pir-uuid-1", "pirpid01", "Motion sensor", "gw1"));

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        // The auto scan asks the home's gateway to search: the sensor near it is bound and listed as found.
        host.run(30000, h -> cloudDevice() != null && found(h) == 1);
        assertEquals(1, found(host));
        assertTrue(host.tapText("Add"));
        host.run(30000, h -> h.texts().contains("Added: 1"));

        JSONObject device = cloudDevice();
        assertNotNull("the cloud bound the sensor", device);
        assertEquals("gw1", device.getString("parentDevId"));
        assertEquals("SearchResultActivity", host.current.getClass().getSimpleName());
        assertTrue("the page lists it as added", host.texts().contains("Added: 1"));
    }

    /** How many devices the auto scan's found-devices list on screen holds (0 while it is not shown). */
    private static int found(ProgramHost h) {
        androidx.recyclerview.widget.RecyclerView list = h.current.findViewById(com.calverex.smart.activator.home.entrance.R.id.rvDevResult);
        return list == null || !list.isShown() || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The sensor's record in the cloud's home 9, or null. */
    private static JSONObject cloudDevice() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; i < devices.size(); i++) {
            if ("pir-uuid-1".equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
        }
        return null;
    }
}
