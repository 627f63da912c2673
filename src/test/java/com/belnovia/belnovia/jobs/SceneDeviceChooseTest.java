package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A device as a scene's action: from a new tap-to-run scene, "Control a device" opens the device
 * chooser, whose room pager lists the home's lamp; picking it opens the lamp's functions; the light's value
 * set on and Next tapped, the scene shows the lamp as its action and, saved with a name, the cloud holds the
 * tap-to-run scene that sets the lamp's light.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceChooseTest {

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
    public void theChosenLampsFunctionBecomesTheNewScenesAction() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false},"
                + "functions:[{dpId:1,code:'switch_led',functionName:'Light',type:'bool'}]}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "thing_add_scene"));
        host.run(30000, h -> h.texts().contains(SceneScreens.str(host.current, "scene_click_execute")));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "scene_click_execute")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));
        assertTrue(host.tap("iv_action_add"));
        host.run(3000, h -> h.texts().contains(SceneScreens.str(host.current, "scene_control_single_device")));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "scene_control_single_device")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceChooseActivity") && h.texts().contains("Hall lamp"));
        assertTrue("the chooser lists the lamp: " + host.texts(), SceneScreens.tapText("Hall lamp"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ActionDatapointListActivity") && h.texts().contains("Light"));
        assertTrue(host.current.getClass().getSimpleName() + " " + host.texts(), host.texts().contains("Light"));

        // The light's value: its slider set and confirmed, then Next hands the action to the scene.
        assertTrue(host.tapText("Light"));
        SeekBar[] bar = new SeekBar[1];
        host.run(5000, h -> {
            java.util.List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            return (bar[0] = ProgramHost.findView(roots.get(roots.size() - 1), SeekBar.class)) != null;
        });
        assertTrue("the light's values are offered: " + host.texts(), bar[0] != null);
        bar[0].setProgress(bar[0].getMax());
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(1000, h -> false);
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Hall lamp"));
        assertTrue(host.texts().toString(), host.texts().contains("Hall lamp"));

        // Saved with a name (the name dialog comes first): the cloud holds the scene and its action.
        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Lamp light"));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        assertEquals(1, host.cloud().findScenes(1).size());
        JSONObject saved = host.cloud().findScenes(1).getJSONObject(0);
        System.out.println("SAVED " + saved);
        assertEquals("Lamp light", saved.getString("name"));
        assertEquals("lamp1", saved.getJSONArray("actions").getJSONObject(0).getString("entityId"));
        assertTrue(saved.toJSONString(), saved.getJSONArray("actions").getJSONObject(0).getJSONObject("executorProperty").containsKey("1"));
    }
}
