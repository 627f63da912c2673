package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctroutegatewaymanager.TRCTRouteGatewayManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A router's panel: its React host registers the route gateway module, which asks the
 * router over MQTT for the devices online on it; the router's answer reaches JS as
 * "deviceListEvent", a home device known by its MAC with its id and name. There is no JS engine
 * under Robolectric, so a test-side bridge keeps the events sent to JS.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteGatewayPanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:["
                + "{devId:'router1',name:'Router',productId:'p1',isOnline:true,routerClients:["
                + "{mac:'AA:BB:CC:00:11:22',name:'ESP_0011',ip_addr:'192.0.2.20',wifiType:1},"
                + "{mac:'de:ad:be:ef:00:01',name:'Phone',ip_addr:'192.0.2.21',wifiType:2}]},"
                + "{devId:'lamp1',name:'Desk lamp',productId:'p2',isOnline:true,mac:'aa:bb:cc:00:11:22'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theRoutersOnlineDevicesReachJs() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        ThingRCTSmartPanelActivity activity = host.openRnPanel("router1", "routerui");

        List<Object[]> events = new ArrayList<>();
        ReactApplicationContext context = ProgramHost.rnContext(activity, "emit", events);

        TRCTRouteGatewayManager manager = (TRCTRouteGatewayManager) ProgramHost.rnModules(activity, context).get("TYRCTRouteGatewayManager");
        manager.initialize();
        context.onHostResume(activity);

        manager.queryRouteDeviceList("routerOnlineList");
        host.run(3000, h -> !events.isEmpty());
        assertEquals("deviceListEvent", events.get(0)[0]);
        ReadableArray list = ((ReadableMap) events.get(0)[1]).getArray("data");
        assertEquals(2, list.size());
        assertEquals("lamp1", list.getMap(0).getString("id"));
        assertEquals("Desk lamp", list.getMap(0).getString("name"));
        assertEquals("0", list.getMap(0).getString("type"));
        assertEquals("192.0.2.20", list.getMap(0).getString("ip_addr"));
        assertEquals("deadbeef0001", list.getMap(1).getString("mac"));
        assertEquals("1", list.getMap(1).getString("type"));
    }
}
