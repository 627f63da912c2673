package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The start (issue 3), from the manifest's launcher as the host starts it. Tests in this package start the
 * program once each, so each runs in a JVM of its own (pom: the program-starts execution).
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
    public void consentThenSplashThenMainWithItsHomeTab() throws Exception {
        boolean[] consented = {false};
        host.startToMain(consented);
        assertTrue("the privacy consent was asked for and accepted", consented[0]);
        assertEquals(Arrays.asList("LaunchActivity", "SplashActivity", "MainActivity"),
                host.shown.stream().filter(name -> name.endsWith("Activity")).collect(Collectors.toList()));
        assertTrue(host.showsVisibleFragment("HomeServiceFragment"));
    }
}
