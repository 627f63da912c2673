package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.point.help.ui.PointHelpActivity;
import com.belnovia.belnovia.business.usercenter.point.help.ui.PointRuleHelpActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points help (the shop's link belnovia://view/pointHelp): its two topics open the help page
 * (/view/pointRulerHelp) for the points rule and for sharing points red packets.
 */
@RunWith(RobolectricTestRunner.class)
public class PointHelpTest {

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
    public void theHelpTopicsOpenTheirPages() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000034"));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/pointHelp", "");
        host.run(30000, h -> h.current instanceof PointHelpActivity && h.texts().contains("积分规则"));
        assertTrue(host.tapText("积分规则"));
        host.run(10000, h -> h.current instanceof PointRuleHelpActivity);
        assertEquals(1, ((PointRuleHelpActivity) host.current).ruleType);
        assertTrue(host.texts().toString(), host.texts().contains("积分规则"));
        host.current.finish();
        host.run(5000, h -> h.current instanceof PointHelpActivity);

        assertTrue(host.tapText("如何发积分红包"));
        host.run(10000, h -> h.current instanceof PointRuleHelpActivity && !h.current.isFinishing());
        assertEquals(2, ((PointRuleHelpActivity) host.current).ruleType);
        assertTrue(host.texts().toString(), host.texts().contains("如何发积分红包"));
    }
}
