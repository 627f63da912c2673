package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trcthomedevmanager.TRCTHomeDevManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device panel's React host registers the home device manager, which lists the current
 * home's devices to the panel's JS: the home's own devices with their room, and by category the
 * own and the shared ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelHomeDevicesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[{roomId:3,name:'Study',deviceList:[{devId:'lamp1'}]}],deviceList:["
                + "{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true,productBean:{category:'dj'}},"
                + "{devId:'sensor1',name:'Hall sensor',productId:'p2',isOnline:false,productBean:{category:'wsdcg'}}],"
                + "sharedDeviceList:[{devId:'plug9',name:'Shared lamp',productId:'p3',isOnline:true,productBean:{category:'dj'}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelListsTheHomesDevices() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(7, "Flat");

        ThingRCTSmartPanelActivity activity = host.openRnPanel("lamp1", "lampui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTHomeDevManager manager = (TRCTHomeDevManager) ProgramHost.rnModules(activity, context).get("TYRCTHomeDevManager");

        Object[] devices = new Object[1];
        manager.getFilterDevList(args -> devices[0] = args[0], args -> devices[0] = args[0]);
        ReadableArray list = (ReadableArray) devices[0];
        assertEquals(2, list.size());
        assertEquals("Desk lamp", list.getMap(0).getString("name"));
        assertTrue(list.getMap(0).getBoolean("isOnline"));
        assertEquals(3, list.getMap(0).getInt("roomId"));
        assertEquals("sensor1", list.getMap(1).getString("devId"));

        manager.getDevListWithShared("dj", args -> devices[0] = args[0], args -> devices[0] = args[0]);
        list = (ReadableArray) devices[0];
        assertEquals(2, list.size());
        assertEquals("lamp1", list.getMap(0).getString("devId"));
        assertEquals("plug9", list.getMap(1).getString("devId"));
        assertTrue(list.getMap(1).getBoolean("isShare"));

        // A device whose product the home's data leaves out is listed too.
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'gw1',name:'Gateway',productId:'p4',isOnline:true}]}");
        loaded[0] = false;
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        manager.getFilterDevList(args -> devices[0] = args[0], args -> devices[0] = args[0]);
        assertEquals("Gateway", ((ReadableArray) devices[0]).getMap(0).getString("name"));
    }
}
