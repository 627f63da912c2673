package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the scene job tests do on screen as a user: read a string of the app, tap a shown text. */
final class SceneScreens {

    private SceneScreens() {
    }

    static String str(Activity activity, String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    /** Taps the shown text (the newest window first: a dialog or sheet over the screen). */
    static boolean tapText(String text) {
        List<View> roots = new ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews());
        Collections.reverse(roots);
        View view = null;
        for (View root : roots) {
            if (view == null && root.isShown()) view = ProgramHost.findText(root, text);
        }
        while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view != null && view.performClick();
    }

    /** The cloud holds this home (homeId 1, "Flat"); its detail is loaded and it is made the current home, as the smart-house page does. */
    static void currentHome(ProgramHost host, String homeJson) throws Exception {
        host.cloud().putHome(homeJson);
        ThingHomeSdk.newHomeInstance(1).getHomeDetail(null);
        host.run(3000, h -> ThingHomeSdk.getDataInstance().getHomeBean(1) != null);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");
    }

    /** Saves the new scene under this name: Save asks for the name, and confirming it sends the scene to the cloud. */
    static void saveAs(ProgramHost host, String name) throws Exception {
        assertTrue(host.tap("btn_save"));
        host.run(1000, h -> false);
        assertTrue(SceneCreateEditTest.typeInNewestWindow(name));
        assertTrue(tapText(str(host.current, "thing_confirm")));
        host.run(1000, h -> false);
        host.run(30000, h -> h.cloud().findScenes(1).size() > 0);
    }

    /** A new automation from a device panel's route (the home's lamp1 on), with a schedule as its condition. */
    static void newAutomationWithSchedule(ProgramHost host) throws Exception {
        newAutomationCondition(host);
        assertTrue(tapText(str(host.current, "timer")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("TimerActivity"));
        assertTrue(tapText(str(host.current, "next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains(str(h.current, "timer")));
    }

    /** A new automation from a device panel's route (the home's lamp1 on), its condition sheet open. */
    static void newAutomationCondition(ProgramHost host) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("devId", "lamp1");
        bundle.putString("dpId", "1");
        bundle.putString("dpValue", "true");
        bundle.putString("actionDisplay", "Light:On");
        bundle.putString("actionExcutor", "dpIssue");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "createAuto", bundle));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains("Hall lamp"));
        assertTrue(host.tap("iv_condition_add"));
        host.run(3000, h -> h.texts().contains(str(h.current, "timer")));
    }
}
