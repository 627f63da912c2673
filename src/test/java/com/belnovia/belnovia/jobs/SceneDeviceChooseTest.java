package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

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
 * A device as a scene's action (issue 12): from a new tap-to-run scene, "Control a device" opens the device
 * chooser, whose room pager lists the home's lamp; picking it opens the lamp's functions.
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
    public void theChooserListsTheLampAndOpensItsFunctions() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false},"
                + "functions:[{dpId:1,code:'switch_led',functionName:'Light',type:'bool'}]}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "thing_add_scene"));
        host.run(5000, h -> h.texts().contains(SceneScreens.str(host.current, "scene_click_execute")));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "scene_click_execute")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));
        assertTrue(host.tap("iv_action_add"));
        host.run(3000, h -> h.texts().contains(SceneScreens.str(host.current, "scene_control_single_device")));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "scene_control_single_device")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("DeviceChooseActivity") && h.texts().contains("Hall lamp"));
        assertTrue("the chooser lists the lamp: " + host.texts(), SceneScreens.tapText("Hall lamp"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("ActionDatapointListActivity") && h.texts().contains("Light"));
        assertTrue(host.current.getClass().getSimpleName() + " " + host.texts(), host.texts().contains("Light"));
    }
}
