package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static com.belnovia.belnovia.ProgramHost.findText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import android.view.View;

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
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceHomeActivity")
                && findText(h.current.getWindow().getDecorView(), "体验燃气灶") != null);
        assertEquals("SmartDeviceHomeActivity", host.current.getClass().getSimpleName());
        assertTrue(host.showsFragment("DeviceFenLeiFragment"));
        assertTrue(host.showsFragment("SceneListFragment"));
        View screen = host.current.getWindow().getDecorView();
        assertNotNull("the home's name", findText(screen, "我的厨房"));
        assertNotNull("the demo device", findText(screen, "体验燃气灶"));
        assertTrue("not the signed-in user's devices", findText(screen, "厨房燃气灶") == null);
    }
}
