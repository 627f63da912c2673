package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The smart kitchen home (issue 10): its route opens it with its devices and scenes tabs, the home that the
 * shop's kitchen service holds and, for a visitor not signed in, that home's demo devices.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartKitchenHomeTest {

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
    public void kitchenHomeOpensWithDevicesAndScenes() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(8000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceHomeActivity")
                && onScreen(h.current.getWindow().getDecorView(), "体验燃气灶"));
        assertEquals("SmartDeviceHomeActivity", host.current.getClass().getSimpleName());
        assertTrue(host.showsFragment("DeviceFenLeiFragment"));
        assertTrue(host.showsFragment("SceneListFragment"));
        View screen = host.current.getWindow().getDecorView();
        assertTrue("the home's name", onScreen(screen, "我的厨房"));
        assertTrue("the demo device", onScreen(screen, "体验燃气灶"));
        assertTrue("not the signed-in user's devices", !onScreen(screen, "厨房燃气灶"));
    }

    static boolean onScreen(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (onScreen(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
