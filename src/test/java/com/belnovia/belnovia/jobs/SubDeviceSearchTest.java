package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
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
 * A gateway adds sub-devices (route device_only_search_config_gw_sub through
 * UrlRouterUtils.gotoGWAddSubDevice): the gateway's search page has the Zigbee gateway search; the
 * sensor waiting near it is bound under it and placed on the page with the count of devices found;
 * Done hands it to the pairing result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubDeviceSearchTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'gw1',name:'Hall gateway',productId:'pg',category:'wg2',isOnline:true,productBean:{id:'pg',capability:4097}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theGatewayFindsTheSensorNearIt() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(9L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(9, "Flat");
        GatewaySubDevices.waitNear(new GatewaySubDevices.Device("pir-uuid-2", "pirpid02", "Motion sensor", "gw1"));

        UrlRouterUtils.gotoGWAddSubDevice(host.current, "gw1");
        host.run(30000, h -> h.texts().contains("Devices found: 1"));
        assertEquals("SubDeviceConfigSearchActivity", host.current.getClass().getSimpleName());
        assertTrue("the sensor is placed on the page", host.texts().contains("Motion sensor"));
        JSONObject device = cloudDevice();
        assertNotNull("the cloud bound the sensor", device);
        assertEquals("gw1", device.getString("parentDevId"));

        assertTrue(host.tapText("Done"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SearchResultActivity"));
        assertTrue(host.showsFragment("SearchDeviceListFragment"));
        java.util.List<?> handed = (java.util.List<?>) host.current.getIntent().getSerializableExtra("display_device_list");
        assertEquals("the result page is handed the sensor", 1, handed.size());
        assertEquals(device.getString("devId"), ((com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean) handed.get(0)).getSuccessDevId());
    }

    /** The sensor's record in the cloud's home 9, or null. */
    private static JSONObject cloudDevice() {
        JSONArray devices = host.cloud().findHome(9).getJSONArray("deviceList");
        for (int i = 0; i < devices.size(); i++) {
            if ("pir-uuid-2".equals(devices.getJSONObject(i).getString("uuid"))) return devices.getJSONObject(i);
        }
        return null;
    }
}
