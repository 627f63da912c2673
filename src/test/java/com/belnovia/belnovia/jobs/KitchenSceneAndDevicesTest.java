package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerSettingActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user's smart kitchen: the kitchen home linked to its smart-home cloud home signs the user
 * in to the cloud and lists the home's devices and scenes; running a scene reaches the cloud, which drives the
 * device; a gas cooker's tile, and a water heater's in its room, open their control pages (Flutter routes) for
 * that device.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenSceneAndDevicesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static SmartDeviceHomeActivity kitchen() {
        return (SmartDeviceHomeActivity) host.current;
    }

    @Test
    public void aSceneRunsAndDeviceTilesOpenTheirControls() throws Exception {
        host.cloud().putHome("{homeId:501,name:'我的厨房',rooms:[],groupList:[],"
                + "deviceList:[{devId:'D1',name:'厨房燃气灶',isOnline:true,dps:{'1':true}}]}");
        host.cloud().putScenes(501, "[{id:'k1',name:'离家关火',ruleGenre:1,enabled:true,displayColor:'FF6A00',"
                + "actions:[{id:'act1',actionExecutor:'dpIssue',entityId:'D1',executorProperty:{'1':false}}]}]");
        host.shop().kitchen.homes.getJSONObject(0).put("tyHomeId", 501L);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "厨房燃气灶"));
        assertTrue(UserScreens.shows(host, "厨房油烟机"));

        kitchen().giftCardViewPager.setCurrentItem(1);
        host.run(2000, h -> false);
        assertTrue("the tap-to-run scenes' tab", host.tap("tv_execution_click"));
        host.run(30000, h -> UserScreens.shows(h, "离家关火"));
        assertTrue(host.tap("cv_execute_scene_info"));
        host.run(30000, h -> h.cloud().callCount("thing.m.linkage.rule.trigger") > 0);
        assertEquals(1, host.cloud().callCount("thing.m.linkage.rule.trigger"));
        assertFalse("the scene turned the cooker off",
                host.cloud().findDevice("D1").getJSONObject("dps").getBooleanValue("1"));

        kitchen().giftCardViewPager.setCurrentItem(0);
        host.run(2000, h -> UserScreens.shows(h, "厨房燃气灶"));
        assertTrue("the first tile, the cooker's", host.tap("fl_device_container"));
        host.run(5000, h -> h.current instanceof FlutterBoostActivity);
        FlutterBoostActivity cooker = (FlutterBoostActivity) host.current;
        assertEquals("/gasCookerControlPage", cooker.getUrl());
        assertEquals("D1", cooker.getUrlParams().get("deviceId"));

        // the balcony's water heater, found by its room
        cooker.finish();
        host.run(2000, h -> h.current instanceof SmartDeviceHomeActivity);
        assertTrue(GoodsScreens.tapText(host, "阳台"));
        host.run(30000, h -> UserScreens.shows(h, "阳台热水器"));
        assertTrue("the room's only tile", host.tap("fl_device_container"));
        host.run(5000, h -> h.current instanceof FlutterBoostActivity);
        FlutterBoostActivity heater = (FlutterBoostActivity) host.current;
        assertEquals("/geyserDetail", heater.getUrl());
        assertEquals("D3", heater.getUrlParams().get("deviceID"));

        // the cooker moved to the balcony in its settings: the balcony's list shows it
        heater.finish();
        host.run(2000, h -> h.current instanceof SmartDeviceHomeActivity);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/gasStove?_deivceID=D1&_type=73&_name=厨房燃气灶&room_name=厨房", "");
        host.run(30000, h -> h.current instanceof GasCookerControlActivity && h.tap("imbtn_gas_cooker_setting"));
        host.run(30000, h -> h.current instanceof GasCookerSettingActivity && ((GasCookerSettingActivity) h.current).deviceList.size() == 2);
        GasCookerSettingActivity settings = (GasCookerSettingActivity) host.current;
        assertTrue(host.tap("rl_wisdom_setting_adr"));
        host.run(1000, h -> settings.linkagePickerDialog.wheelManager != null);
        settings.linkagePickerDialog.wheelManager.firstWheel.setCurrentItem(1);
        assertTrue(host.tap("tv_common_date_wheel_confirm"));
        host.run(30000, h -> h.shop().kitchen.devices.stream().anyMatch(d -> "D1".equals(((JSONObject) d).getString("deviceId"))
                && "R2".equals(((JSONObject) d).getString("roomCode"))));
        settings.finish();
        host.run(2000, h -> h.current instanceof GasCookerControlActivity);
        host.current.finish();
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "厨房燃气灶"));
        assertTrue("the cooker in the balcony's list", UserScreens.shows(host, "厨房燃气灶"));
        assertTrue(UserScreens.shows(host, "阳台热水器"));
    }
}
