package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.AddSmartHomeTipsActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The smart home's adding tips: a link to /view/addSmartHomeTips, as the shop's pages
 * send one, opens the tips page with its question, its confirmation and its next step.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSmartHomeTipsTest {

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
    public void theLinkOpensTheTips() throws Exception {
        host.startToMain(new boolean[1]);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/addSmartHomeTips", "");
        host.run(5000, h -> h.current instanceof AddSmartHomeTipsActivity);
        assertTrue("the tips page, not " + host.current, host.current instanceof AddSmartHomeTipsActivity);
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains(host.current.getString(com.belnovia.belnovia.R.string.add_smart_home_tips_problem)));
        assertTrue(texts, texts.contains(host.current.getString(com.belnovia.belnovia.R.string.add_smart_home_tips_confirm)));
    }
}
