package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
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
 * The create-scene guide: the add-scene route opens it with tap-to-run and the home's
 * condition kinds; tap-to-run opens the new scene's detail with that condition.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstructGuideTest {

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
    public void tapToRunOpensTheSceneDetail() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[]}");
        // The home's detail is loaded and the home made current, as the smart-house page does.
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        // The add-scene route opens the guide; tap-to-run opens the new scene's detail with that condition.
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "thing_add_scene"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ConstructGuideActivity") && h.texts().contains(str("scene_click_execute")));
        assertTrue(host.texts().toString(), SceneScreens.tapText(str("scene_click_execute")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains(str("scene_click_execute")));
        assertTrue("the tap-to-run condition row", host.texts().contains(str("scene_click_execute")));
    }

    static String str(String name) {
        return host.current.getString(host.current.getResources().getIdentifier(name, "string", host.current.getPackageName()));
    }
}
