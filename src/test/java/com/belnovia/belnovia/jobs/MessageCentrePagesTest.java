package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The smart-home message centre from its route: the message kinds as pages (alarms first, with the
 * cloud's alarm messages); the tabs show the kinds' names, and a kind's tab shows that kind's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentrePagesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        long now = System.currentTimeMillis() / 1000;
        host.cloud().messageCentre.add("a1", 1, "dev1", "Front door opened", "Door sensor", now - 300);
        host.cloud().messageCentre.add("n1", 3, "", "Service hours change", "Notice", now - 100);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void kindsArePagesOfTheirMessages() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "messageCenter"));
        host.run(30000, h -> h.texts().contains("Front door opened"));
        assertEquals("MessageContainerActivity", host.current.getClass().getSimpleName());
        assertFalse(host.texts().contains("Service hours change"));

        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("Alarms", "Home", "Notices")));
        assertTrue(host.tapText("Notices"));
        host.run(30000, h -> h.texts().contains("Service hours change"));
        assertTrue(host.texts().toString(), host.texts().contains("Service hours change"));
    }
}
