package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * A tap-to-run scene's icon style: from the scene's settings, its style dialog offers the
 * cloud's card colours; the colour picked is the scene's colour once it is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneIconStyleTest {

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
    public void thePickedColourIsSaved() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        host.cloud().putScenes(1, "[{id:'m1',ownerId:'1',name:'Lights on',ruleGenre:1,enabled:true,displayColor:'FF6A3D',icon:'label.png',"
                + "actions:[{id:'act1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]}]");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        Bundle edit = new Bundle();
        edit.putString("sceneId", "m1");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "editScene", edit));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Lights on"));
        assertTrue(host.tap("cell_more_setting"));
        host.run(1000, h -> false);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(host.tap("cell_recover_style"));
        host.run(8000, h -> ShadowDialog.getLatestDialog() != sheet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != sheet);
        // The second colour of the palette, then the dialog is closed as a user does.
        RecyclerView palette = dialog.findViewById(host.current.getResources().getIdentifier("rl_rv", "id", host.current.getPackageName()));
        assertNotNull(palette);
        host.run(500, h -> palette.getChildCount() > 1);
        assertTrue(palette.getChildAt(1).performClick());
        dialog.onBackPressed();
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_confirm"));
        host.run(1000, h -> false);
        // An edited scene is saved from its tool bar.
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "scene_edit_save")));
        host.run(30000, h -> "3D8BFF".equals(host.cloud().findScenes(1).getJSONObject(0).getString("displayColor")));
        System.out.println("CLOUD " + host.cloud().findScenes(1));
        assertEquals("3D8BFF", host.cloud().findScenes(1).getJSONObject(0).getString("displayColor"));
    }
}
