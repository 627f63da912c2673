package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal centre's help centre row: from the shell's "Me" tab it opens the help centre
 * (route helpCenter), the page the cloud names for it, in the web container.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHelpCentreTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}");
        host.cloud().putDomain("help_center", "main_page", "https://help.example/centre");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void helpRowOpensTheCloudsHelpPage() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in", host.signInToHome("ann", 1L));
        // the domains, as the app's smart-home sign-in asks them
        ThingHomeSdk.getUserInstance().queryAllBizDomains(null);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.texts().contains("Me"));
        assertTrue(host.tapText("Me"));
        host.run(30000, h -> h.texts().contains("Help center"));

        assertTrue(host.tapText("Help center"));
        host.run(30000, h -> "https://help.example/centre".equals(loadedUrl()));
        assertEquals("WebViewActivity", host.current.getClass().getSimpleName());
        assertEquals("https://help.example/centre", loadedUrl());
    }

    private static String loadedUrl() {
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }
}
