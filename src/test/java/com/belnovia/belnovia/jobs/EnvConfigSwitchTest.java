package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.common.config.envconfig.EnvConfigActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Switching the server environment: the link belnovia://view/envConfig opens the environment page,
 * which shows the environment in use (prd); the test environment picked and its API address typed, confirm saves
 * the environment and its addresses, logs the user out at the shop and closes the program's pages, so that it
 * starts again against the new addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvConfigSwitchTest {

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
    public void theTestEnvironmentIsSavedAndTheUserLoggedOut() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        String token = RequestConstant.token;

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/envConfig", "");
        host.run(5000, h -> h.current instanceof EnvConfigActivity);
        EnvConfigActivity page = (EnvConfigActivity) host.current;
        assertTrue(UserScreens.shows(host, "prd"));

        assertTrue(host.tap("ll_env_config_dev_wrap"));
        assertTrue(host.tap("ll_env_config_dev_extra"));
        host.run(500, h -> false);
        String address = System.getProperty(ApiManager.BASE_URL_PROPERTY);
        page.devPrimaryApi.editText.setText(address);
        assertTrue(host.tap("tv_app_env_config_confirm_btn"));

        host.run(5000, h -> page.isFinishing());
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(page);
        assertEquals("dev", preferences.getString("sp_key_cur_env"));
        assertEquals(address, preferences.getString("sp_key_primary_base_url"));
        assertFalse("the shop's session ended", host.shop().sessions.containsKey(token));
        assertTrue("the program's pages closed", page.isFinishing());
    }
}
