package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging out on the home creation guide: an account without a home is led to the guide, which
 * shows the smart-home account; its log-out goes through the registry's login event service
 * (`LoginEventServiceImpl`), which tells the modules and the callbacks registered with it that the user left and
 * signs the account out of the smart home; the guide closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NoHomeGuideLogoutTest {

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
    public void theGuidesLogoutSignsTheAccountOut() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000232"));
        AbsLoginEventService loginEvents = MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
        int[] logouts = {0};
        loginEvents.registerLoginEventCallbacks(new AbsLoginEventService.LoginEventCallback() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogout() {
                logouts[0]++;
            }
        });

        MicroContext.findServiceByInterface(AbsFamilyBusinessService.class.getName());
        AbsFamilyService family = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        family.requestCurrentFamilyInfo((id, name) -> { }, true);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyCreationGuideActivity"));
        assertEquals("FamilyCreationGuideActivity", host.current.getClass().getSimpleName());

        assertTrue(host.tap("family_guide_logout"));
        host.run(30000, h -> logouts[0] > 0
                && !h.current.getClass().getSimpleName().equals("FamilyCreationGuideActivity"));
        assertEquals(1, logouts[0]);
        assertFalse("signed out of the smart home", ThingHomeSdk.getUserInstance().isLogin());
        assertNotEquals("FamilyCreationGuideActivity", host.current.getClass().getSimpleName());
    }
}
