package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static com.belnovia.belnovia.ProgramHost.findText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre from the smart kitchen home's message bell: one row a message kind, with the
 * latest notice that the shop's message service holds and its unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenMessageCentreTest {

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
    public void theBellOpensTheMessageCentreWithTheNotices() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceHomeActivity"));
        assertTrue(host.tap("rl_message_notice"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MessageCenterActivity")
                && findText(h.current.getWindow().getDecorView(), "今晚 23:00-24:00 系统维护") != null);
        assertEquals("MessageCenterActivity", host.current.getClass().getSimpleName());
        assertTrue("the latest system notice",
                findText(host.current.getWindow().getDecorView(), "今晚 23:00-24:00 系统维护") != null);
        assertNotNull("the unread order notices", findText(host.current.getWindow().getDecorView(), "2"));
    }
}
