package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Log in and log out: the user centre's cart asks a signed-out user to log in; with no carrier
 * one-key login the SMS login page opens, the code the shop sends logs the user in; the settings' log out
 * ends the session at the shop and brings the main screen back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {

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
    public void smsLoginThenLogoutFromSettings() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(1000, h -> false);
        assertTrue(host.tap("cl_app_user_center_shop"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("LoginActivity"));
        assertEquals("LoginActivity", host.current.getClass().getSimpleName());

        EditText phone = host.current.findViewById(R.id.et_app_login_phone_number);
        for (char c : "13800138000".toCharArray()) phone.append(String.valueOf(c));
        assertTrue(host.tap("btn_app_login_auth_code"));
        ShopApiStandIn shop = host.shop();
        host.run(30000, h -> shop.smsCodes.containsKey("13800138000"));
        String code = shop.smsCodes.get("13800138000");
        assertNotNull("the shop sent a code: " + shop.requestLog, code);
        ((EditText) host.current.findViewById(R.id.et_app_login_sms_auth_code)).setText(code);
        assertTrue(host.tap("tv_mqj_protocol_select_icon"));
        android.app.Activity login = host.current;
        assertTrue(host.tap("btn_app_login_login"));
        host.run(30000, h -> login.isFinishing());
        assertTrue("the login page closes", login.isFinishing());
        assertEquals(1, shop.sessions.size());
        assertTrue(CheckLoginUtil.isLoggedIn(login));

        ARouter.getInstance().build("/view/settings").navigation(login);
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("SettingActivity"));
        assertTrue(host.tap("tv_app_setting_logout"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MainActivity"));
        assertEquals("the shop ended the session", 0, shop.sessions.size());
        assertFalse(CheckLoginUtil.isLoggedIn(host.current));
        assertEquals("MainActivity", host.current.getClass().getSimpleName());
    }
}
