package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
 * Create, save, edit and delete a scene: a device panel's create-automation route opens
 * the scene detail with the device's function as its action; a schedule (TimerActivity) becomes its
 * condition; saved with a name, the cloud holds it; the edit route opens it again and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneCreateEditTest {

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
    public void createSaveEditDelete() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        // The home's detail is loaded and the home made current, as the smart-house page does.
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");

        // A device panel's route starts an automation with the lamp's function as its action.
        Bundle bundle = new Bundle();
        bundle.putString("devId", "lamp1");
        bundle.putString("dpId", "1");
        bundle.putString("dpValue", "true");
        bundle.putString("actionDisplay", "Light:On");
        bundle.putString("actionExcutor", "dpIssue");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "createAuto", bundle));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Hall lamp"));
        assertTrue(host.texts().toString(), host.texts().contains("Hall lamp"));
        // Its condition: a schedule (TimerActivity's Next keeps the time shown).
        assertTrue(host.tap("iv_condition_add"));
        host.run(3000, h -> h.texts().contains(str("timer")));
        assertTrue(SceneScreens.tapText(str("timer")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("TimerActivity"));
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains(str("timer")));
        // Save: the name dialog asks for a name, then the cloud holds the automation.
        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        // A name one character over the limit of 60 shows the limit hint and leaves the field usable.
        assertTrue(typeInNewestWindow("x".repeat(61)));
        assertTrue(typeInNewestWindow("Evening light"));
        assertTrue(SceneScreens.tapText(str("thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> host.cloud().findScenes(1).size() > 0);
        assertEquals(1, host.cloud().findScenes(1).size());
        JSONObject saved = host.cloud().findScenes(1).getJSONObject(0);
        assertEquals("Evening light", saved.getString("name"));
        assertEquals("lamp1", saved.getJSONArray("actions").getJSONObject(0).getString("entityId"));
        assertEquals(1, saved.getJSONArray("conditions").size());

        // Edit it through the edit route and delete it.
        Bundle edit = new Bundle();
        edit.putString("sceneId", saved.getString("id"));
        host.run(2000, h -> !h.current.getClass().getSimpleName().equals("SceneDetailActivity"));
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "editScene", edit));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Evening light"));
        assertTrue(host.texts().contains("Evening light"));
        assertTrue(host.tap("cell_more_setting"));
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_delete"));
        host.run(1000, h -> false);
        assertTrue(SceneScreens.tapText(str("thing_confirm")));
        host.run(30000, h -> host.cloud().findScenes(1).isEmpty());
        assertTrue("the cloud no longer holds the scene", host.cloud().findScenes(1).isEmpty());
    }

    /** Types into the edit field of the newest window (a dialog over the screen). */
    static boolean typeInNewestWindow(String text) {
        java.util.List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        android.widget.EditText edit = findEdit(roots.get(roots.size() - 1));
        if (edit == null) return false;
        edit.setText(text);
        return true;
    }

    static android.widget.EditText findEdit(View view) {
        if (view instanceof android.widget.EditText && view.isShown()) return (android.widget.EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static String str(String name) {
        return host.current.getString(host.current.getResources().getIdentifier(name, "string", host.current.getPackageName()));
    }
}
