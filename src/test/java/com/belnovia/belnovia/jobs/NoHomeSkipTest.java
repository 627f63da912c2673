package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.api.AbsFamilyBusinessService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An account without a home skips the home creation guide: the guide's skip, confirmed in its
 * tip, opens the no-home page (NoFamilyActivity), which makes the user a default home in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class NoHomeSkipTest {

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
    public void skippingTheGuideMakesADefaultHome() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000232"));

        MicroContext.findServiceByInterface(AbsFamilyBusinessService.class.getName());
        AbsFamilyService family = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        family.requestCurrentFamilyInfo((id, name) -> { }, true);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyCreationGuideActivity"));

        assertTrue(host.tap("family_guide_skip_button"));
        host.run(1000, h -> h.texts().contains(SceneScreens.str(h.current, "got_it")));
        assertTrue(SceneScreens.tapText(SceneScreens.str(host.current, "got_it")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NoFamilyActivity") && !h.cloud().homes().isEmpty());

        assertEquals("NoFamilyActivity", host.current.getClass().getSimpleName());
        assertEquals(1, host.cloud().homes().size());
        JSONObject home = host.cloud().homes().iterator().next();
        assertEquals(SceneScreens.str(host.current, "thing_home_default_home_name"), home.getString("name"));
    }
}
