package com.belnovia.belnovia;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher shows LaunchActivity, which after the privacy consent hands on to
 * SplashActivity, whose countdown ends on MainActivity with the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void launchThenSplashThenMainWithHomeTab() throws Exception {
        Intent launcher = ProgramHost.launcherIntent();
        // The launcher is declared once App and LaunchActivity are in the build.
        assumeTrue(launcher != null);
        host.launch(launcher);
        boolean[] consented = {false};
        host.run(20_000, h -> {
            if (!consented[0]) consented[0] = h.tap("btn_access_rights_confirm");
            return h.current.getClass().getSimpleName().equals("MainActivity") && h.showsFragment("HomeFragment");
        });
        assertTrue(host.shown.toString(), host.shown.indexOf("LaunchActivity") == 0);
        assertTrue(host.shown.toString(), host.shown.indexOf("SplashActivity") > 0);
        assertTrue(host.shown.toString(), host.shown.indexOf("MainActivity") > host.shown.indexOf("SplashActivity"));
        assertTrue(host.shown.toString(), host.showsFragment("HomeFragment"));
    }
}
