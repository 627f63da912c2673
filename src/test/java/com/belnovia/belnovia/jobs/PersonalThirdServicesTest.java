package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal centre's third-party services: the cloud's services of the first group show in a
 * row under their title on the shell's "Me" tab; a service opens its page in the web container, with the
 * app's id, the current home and the language where the service asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalThirdServicesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}");
        host.cloud().thirdPartyServices.add("{nameKey:'alexa',remark:'Alexa',group:1,attributeKey:'ECHO_SUPPORT',"
                + "url:'https://alexa.example/link',isNeedDeal:true,iconShow:'1'}");
        host.cloud().thirdPartyServices.add("{nameKey:'google',remark:'Google Assistant',group:1,"
                + "attributeKey:'GOOGLE_HOME_SUPPORT',url:'https://assistant.example/link',iconShow:'0'}");
        host.cloud().thirdPartyServices.add("{nameKey:'things',remark:'SmartThings',group:2,url:'https://things.example'}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void servicesShowAndOpenTheirPage() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in", host.signInToHome("ann", 1L));
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.texts().contains("Me"));
        assertTrue(host.tapText("Me"));
        host.run(30000, h -> h.texts().contains("Google Assistant"));
        assertTrue(host.texts().toString(), host.texts().contains("Third-party services"));
        assertTrue(host.texts().contains("Alexa"));
        assertFalse(host.texts().contains("SmartThings"));

        assertTrue(host.tapText("Alexa"));
        host.run(30000, h -> loadedUrl() != null);
        assertEquals("WebViewActivity", host.current.getClass().getSimpleName());
        Uri page = Uri.parse(loadedUrl());
        assertEquals("alexa.example", page.getHost());
        assertEquals("1", page.getQueryParameter("homeId"));
        assertEquals("en", page.getQueryParameter("lang"));
    }

    private static String loadedUrl() {
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }
}
