package com.belnovia.belnovia;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program the way its host does (README: "Start the program"): launches the manifest's
 * launcher activity, accepts the privacy policy as a user would tap it, and lets the program go on
 * by itself for a while (splash countdown, main screen), printing each activity and fragment shown
 * with the texts on screen. Not a test of its own: it runs only when named with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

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
    public void run() throws Exception {
        Intent launcher = ProgramHost.launcherIntent();
        assertNotNull("the manifest declares no launcher activity", launcher);
        host.startProviders();
        host.launch(launcher);
        boolean[] consented = {false};
        long seconds = Long.getLong("start.seconds", 15);
        host.run(seconds * 1000, h -> {
            if (!consented[0]) consented[0] = h.tap("btn_access_rights_confirm");
            return false;
        });
        System.out.println("shown: " + host.shown);
    }
}
