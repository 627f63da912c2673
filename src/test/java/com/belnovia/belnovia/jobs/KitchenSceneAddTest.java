package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Adding a scene from the smart kitchen: the kitchen's tap-to-run tab, empty, offers to create a
 * scene; the scene service (IThingSceneBusinessService.addSceneBean) opens a new scene's detail, run by a tap,
 * the cooker's function its action, and saved with a name the cloud holds it and the kitchen lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenSceneAddTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        ShadowLog.stream = System.out;
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aSceneCreatedFromTheKitchenIsSavedAndListed() throws Exception {
        host.cloud().putHome("{homeId:501,name:'我的厨房',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'D1',name:'厨房燃气灶',isOnline:true,dps:{'1':true},"
                + "functions:[{dpId:1,code:'switch',functionName:'Fire',type:'bool'}]}]}");
        host.cloud().putScenes(501, "[]");
        host.shop().kitchen.homes.getJSONObject(0).put("tyHomeId", 501L);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "厨房燃气灶"));
        ((SmartDeviceHomeActivity) host.current).giftCardViewPager.setCurrentItem(1);
        host.run(2000, h -> false);
        assertTrue("the tap-to-run scenes' tab", host.tap("tv_execution_click"));
        host.run(30000, h -> h.cloud().callCount("thing.m.linkage.rule.query") > 0);
        assertTrue(host.tap("btn_create_wisdom_scene_new"));
        // The new scene's detail, once it made the new scene (its default name shows).
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity")
                && h.texts().contains(SceneScreens.str(h.current, "scene_create_smart")));
        assertEquals("SceneDetailActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains(SceneScreens.str(host.current, "scene_create_smart")));

        // Run by a tap: its condition.
        String tapToRun = SceneScreens.str(host.current, "scene_click_execute");
        assertTrue(host.tap("iv_condition_add"));
        host.run(3000, h -> h.texts().contains(tapToRun));
        assertTrue(host.texts().toString(), SceneScreens.tapText(tapToRun));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains(tapToRun));

        // The cooker's function as the action.
        assertTrue(host.tap("iv_action_add"));
        host.run(3000, h -> h.texts().contains(SceneScreens.str(host.current, "scene_control_single_device")));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "scene_control_single_device")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceChooseActivity") && h.texts().contains("厨房燃气灶"));
        assertTrue(host.texts().toString(), SceneScreens.tapText("厨房燃气灶"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ActionDatapointListActivity") && h.texts().contains("Fire"));
        assertTrue(host.tapText("Fire"));
        SeekBar[] bar = new SeekBar[1];
        host.run(5000, h -> {
            java.util.List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            return (bar[0] = ProgramHost.findView(roots.get(roots.size() - 1), SeekBar.class)) != null;
        });
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(1000, h -> false);
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("厨房燃气灶"));

        // Saved with a name (the name dialog comes first): the cloud holds it and the kitchen lists it.
        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Fire off"));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(501).size() > 0);
        assertEquals("Fire off", host.cloud().findScenes(501).getJSONObject(0).getString("name"));
        // Back on the kitchen, which reloads its home and scenes when it shows again.
        host.run(5000, h -> h.current instanceof SmartDeviceHomeActivity);
        host.leaveAndReturn();
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "Fire off"));
        assertTrue(host.current.getClass().getSimpleName() + " " + host.texts(), UserScreens.shows(host, "Fire off"));
    }
}
