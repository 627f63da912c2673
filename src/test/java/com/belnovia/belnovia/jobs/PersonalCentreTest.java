package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.appshell.activity.AppShellActivity;
import com.calverex.smart.personal.center.plug.fragment.PersonalCenterFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal centre: the app shell's "Me" tab shows the signed-in user's name from the
 * cloud and the centre's menu; its home management item opens the home list.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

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
    public void meTabShowsTheUserAndOpensHomeManagement() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in", host.signInToHome("ann", 1L));
        host.cloud().findUser("ann").put("nickName", "Ann Lee");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.current instanceof AppShellActivity && h.texts().contains("Me"));

        assertTrue(host.tapText("Me"));
        AppShellActivity shell = (AppShellActivity) host.current;
        host.run(30000, h -> shell.getShellPage().getCurrentFragment() instanceof PersonalCenterFragment
                && h.texts().contains("Ann Lee") && h.texts().contains("Home management"));
        assertTrue(shell.getShellPage().getCurrentFragment() instanceof PersonalCenterFragment);
        assertTrue(host.texts().toString(), host.texts().contains("Ann Lee") && host.texts().contains("Home management")
                && host.texts().contains("Help center"));

        assertTrue(host.tapText("Home management"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyManageActivity") && h.texts().contains("Flat"));
        assertEquals("FamilyManageActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Flat"));
    }
}
