package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.web.AppH5Activity;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page's login link: a signed-out user taps a link that needs a login in a shop web page; the
 * login page opens, and once the SMS login has succeeded the link's target (the message centre) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginJumpTest {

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
    public void loginLinkOpensItsTargetAfterTheLogin() throws Exception {
        host.startToMain(new boolean[1]);
        WebActivityJumpProxy.startWebActivity(host.current, "https://shop.example/activity/gift");
        host.run(2000, h -> h.current instanceof AppH5Activity);
        WebView webView = ((AppH5Activity) host.current).webView;
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "belnovia://service/login?url=belnovia://view/messageCenter");
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("LoginActivity"));
        assertEquals("LoginActivity", host.current.getClass().getSimpleName());

        assertTrue(host.type("et_app_login_phone_number", "13800138000"));
        assertTrue(host.tap("btn_app_login_auth_code"));
        host.run(30000, h -> h.shop().smsCodes.containsKey("13800138000"));
        String code = host.shop().smsCodes.get("13800138000");
        assertNotNull(code);
        assertTrue(host.type("et_app_login_sms_auth_code", code));
        assertTrue(host.tap("tv_mqj_protocol_select_icon"));
        assertTrue(host.tap("btn_app_login_login"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MessageCenterActivity"));
        assertEquals("MessageCenterActivity", host.current.getClass().getSimpleName());
    }
}
