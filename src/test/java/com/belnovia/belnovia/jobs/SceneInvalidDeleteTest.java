package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Invalid automations: the `home` route's scene tab lists a home's working automation and,
 * below it, a tip counting the automations that no longer work; the tip opens the invalid scenes' page
 * (SceneInvalidDialogActivity), whose Delete all, confirmed, removes them from the cloud and leaves the
 * working one.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneInvalidDeleteTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theInvalidAutomationsAreDeleted() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putScenes(1, "[{id:'a1',name:'Lamp watch',ownerId:'1',ruleGenre:2,enabled:true,"
                + "conditions:[{entityType:1,entityId:'lamp1',entitySubIds:'1',expr:[['$dp1','==',true]]}],"
                + "actions:[{id:'act1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':false}}]},"
                + "{id:'a2',name:'Old sensor',ownerId:'1',ruleGenre:2,enabled:true,outOfWork:1,"
                + "conditions:[{entityType:1,entityId:'gone1',entitySubIds:'1',expr:[['$dp1','==',true]]}],"
                + "actions:[{id:'act2',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]}]");
        SceneScreens.currentHome(host, "{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");

        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.showsVisibleFragment("SceneViewPagerFragment"));
        assertTrue(host.tapText(SceneScreens.str(host.current, "thing_automatic")));
        String tip = String.format(SceneScreens.str(host.current, "thing_scene_invalid_smart_tip"), 1)
                + SceneScreens.str(host.current, "thing_scene_invalid_title_tip");
        host.run(30000, h -> h.texts().contains("Lamp watch") && h.texts().contains(tip));
        assertTrue(host.texts().toString(), host.texts().contains(tip));

        assertTrue(host.tapText(tip));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneInvalidDialogActivity") && h.texts().contains("Old sensor"));
        assertTrue(host.tap("tv_delete_all"));
        host.run(1000, h -> false);
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(30000, h -> h.cloud().findScenes(1).size() == 1);
        assertEquals(1, host.cloud().findScenes(1).size());
        assertEquals("a1", host.cloud().findScenes(1).getJSONObject(0).getString("id"));
    }
}
