package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.alexa.authorize.api.AvsTokenService;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.calverex.smart.api.MicroContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An Alexa account's sign-in page: the Alexa service (AvsTokenService, as the speaker's
 * Alexa plugin calls it) opens Amazon's authorization page in its web view; when the page goes on
 * to the redirect address with the authorization code, the plugin hears that address, and the
 * service closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlexaAuthorizePageTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String AUTHORIZE = "https://alexa.example/ap/oa?client_id=amzn1.client&response_type=code"
            + "&redirect_uri=https%3A%2F%2Fapp.example%2Favs&scope=alexa%3Aall";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePageHandsBackTheAuthorizationCode() throws Exception {
        host.startToMain(new boolean[1]);
        AvsTokenService service = MicroContext.findServiceByInterface(AvsTokenService.class.getName());
        String[] heard = new String[1];
        service.getAuthInfoCode(host.current, AUTHORIZE, true, model -> heard[0] = model.getUrl());
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AuthorizeWebViewActivity") && AUTHORIZE.equals(loadedUrl()));
        assertEquals(AUTHORIZE, loadedUrl());
        Activity page = host.current;

        WebView web = ProgramHost.findView(page.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://alexa.example/ap/signin", null);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://app.example/avs?code=ANX42&scope=alexa%3Aall", null);
        host.run(1000, h -> heard[0] != null);
        assertEquals("https://app.example/avs?code=ANX42&scope=alexa%3Aall", heard[0]);

        service.finishWebView();
        host.run(2000, h -> page.isFinishing());
        assertTrue(page.isFinishing());
    }

    private static String loadedUrl() {
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }
}
