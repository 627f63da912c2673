package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal centre's toolbar settings icon: from the shell's "Me" tab it opens the settings page
 * (route setting) with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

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
    public void settingsIconOpensTheSettingsPage() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in", host.signInToHome("ann", 1L));
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.texts().contains("Me"));
        assertTrue(host.tapText("Me"));
        host.run(30000, h -> h.texts().contains("Home management"));

        assertTrue(host.tap("tv_menu_setting"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SettingActivity"));
        assertEquals("SettingActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains(host.current.getString(com.belnovia.belnovia.R.string.title_app_activity_setting)));
    }
}
