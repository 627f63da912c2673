package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.web.H5Path;
import com.chuanglan.shanyan_sdk.auth.a_2;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One-key login through the carrier SDK: a signed-out user's tap on the user centre's cart
 * hands the carrier SDK the app's auth page (its one-key button and agreements) and asks it to open;
 * the carrier sign-in can't give a number here, so the SDK answers that the page did not open and the
 * program falls back to its SMS login page.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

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
    public void carrierAuthPageUnavailableFallsBackToSmsLogin() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(1000, h -> false);
        assertTrue(host.tap("cl_app_user_center_shop"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("LoginActivity"));

        ShanYanUIConfig authPage = a_2.a().f;
        assertEquals("一键登录", authPage.builder.t);
        assertEquals("用户协议", authPage.builder.N);
        assertEquals(H5Path.protocolUrl, authPage.builder.O);
        assertEquals(H5Path.clauseUrl, authPage.builder.Q);
        assertNull("the open request was answered", a_2.a().c);
        assertEquals("the SMS login page", "LoginActivity", host.current.getClass().getSimpleName());
        assertFalse(CheckLoginUtil.isLoggedIn(host.current));
    }
}
