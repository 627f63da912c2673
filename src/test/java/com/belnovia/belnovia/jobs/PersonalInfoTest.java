package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal centre's profile head: from the shell's "Me" tab it opens the personal info page
 * (route personal_info), the user's profile as the shop holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void profileHeadOpensPersonalInfo() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        assertTrue("signed in", host.signInToHome("ann", 1L));
        host.cloud().findUser("ann").put("nickName", "Ann Lee");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.texts().contains("Me"));
        assertTrue(host.tapText("Me"));
        host.run(30000, h -> h.texts().contains("Ann Lee"));

        assertTrue(host.tapText("Ann Lee"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("UserInfoActivity")
                && "用户0001".equals(((TextView) h.current.findViewById(R.id.tv_user_nick)).getText().toString()));
        assertEquals("UserInfoActivity", host.current.getClass().getSimpleName());
        assertEquals("用户0001", ((TextView) host.current.findViewById(R.id.tv_user_nick)).getText().toString());
    }
}
