package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user centre tab (issue 9): after logging in, the tab shows the user the shop API holds; its avatar opens
 * the profile (UserInfoActivity), whose nickname row opens the edit page, and the saved nickname reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreProfileTest {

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
    public void userTabShowsTheUserAndTheProfileEditReachesTheServer() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment")
                && "用户0001".equals(((TextView) h.current.findViewById(R.id.user_center_user_name)).getText().toString()));
        assertEquals("用户0001", ((TextView) host.current.findViewById(R.id.user_center_user_name)).getText().toString());

        assertTrue(host.tap("rl_user_center_user_avatar"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("UserInfoActivity")
                && "用户0001".equals(((TextView) h.current.findViewById(R.id.tv_user_nick)).getText().toString()));
        assertEquals("UserInfoActivity", host.current.getClass().getSimpleName());
        assertEquals("用户0001", ((TextView) host.current.findViewById(R.id.tv_user_nick)).getText().toString());
        // A user who has set no gender or region sees 保密 and no "null".
        assertTrue(host.texts().toString(), host.texts().contains("保密") && !host.texts().toString().contains("null"));

        assertTrue(host.tap("rl_user_nick_view"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("UserInfoEditActivity"));
        ((com.belnovia.belnovia.business.usercenter.userinfo.ui.UserInfoEditActivity) host.current).nickInput.setText("燃气小王");
        assertTrue(host.tap("btn_edit_user_info_save"));
        host.run(30000, h -> "燃气小王".equals(h.shop().profiles.getOrDefault("13800000001", new com.alibaba.fastjson.JSONObject()).getString("nickname")));
        assertEquals("燃气小王", host.shop().profiles.get("13800000001").getString("nickname"));
    }
}
