package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * A device action edited: in a new automation, the lamp's action tapped opens its edit page
 * (EditActionDatapointListActivity) with the light's values; moved from on to off and confirmed,
 * the automation saved holds the lamp turning off.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneActionEditTest {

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
    public void theLampsActionTurnsItOffOnceEdited() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false},"
                + "functions:[{dpId:1,code:'switch_led',functionName:'Light',type:'bool'}]}]}");
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");
        SceneScreens.newAutomationWithSchedule(host);

        assertTrue(host.tapText("Hall lamp"));
        SeekBar[] bar = new SeekBar[1];
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("EditActionDatapointListActivity")
                && (bar[0] = newestSeekBar()) != null);
        assertTrue("the light's values are offered: " + host.current.getClass().getSimpleName() + " " + host.texts(), bar[0] != null);
        bar[0].setProgress(bar[0].getProgress() == 0 ? bar[0].getMax() : 0);
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity"));

        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow("Lamp off"));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        assertEquals(1, host.cloud().findScenes(1).size());
        assertEquals("{\"1\":false}", host.cloud().findScenes(1).getJSONObject(0).getJSONArray("actions")
                .getJSONObject(0).getJSONObject("executorProperty").toJSONString());
    }

    private static SeekBar newestSeekBar() {
        List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        return roots.isEmpty() ? null : seekBar(roots.get(roots.size() - 1));
    }

    private static SeekBar seekBar(View view) {
        if (view instanceof SeekBar && view.isShown()) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
