package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device list route (issue 16, P13): a home made from the home list is confirmed in its
 * "Home created" prompt, and the devList route opens the smart home's device page (my devices).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRouteTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}")
                .putRecommendRooms("Living room", "Bedroom");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aNewHomeConfirmedOpensTheDeviceList() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "family_manage"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity") && h.texts().contains("Flat"));
        click(find(host.current.getWindow().getDecorView(), "Create a home"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("AddFamilyActivity") && h.texts().contains("Bedroom"));
        ((EditText) findType(host.current.getWindow().getDecorView(), EditText.class)).setText("Studio");
        host.current.findViewById(com.belnovia.belnovia.R.id.action_save).performClick();
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity") && ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Home created") != null);

        Dialog created = ShadowDialog.getLatestDialog();
        click(find(created.getWindow().getDecorView(), "Done"));
        host.run(8000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "我的厨房"));
        assertEquals("SmartDeviceHomeActivity", host.current.getClass().getSimpleName());
    }

    private static void click(View view) {
        assertTrue("no such view on screen", view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown view with this text, or null. */
    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
