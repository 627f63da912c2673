package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.ConsoleMessage;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctqqwebview.QQWebView;
import com.calverex.smart.rnplugin.trctqqwebview.TRCTQQWebView;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;
import com.tencent.ai.tvs.core.account.QQLoginActivity;
import com.tencent.ai.tvs.web.tms.TMSWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/**
 * A smart speaker's panel (issue 19) shows the TVS music page in its QQ web view (the TVS web controller);
 * the page asks for a QQ login, the QQ login page opens, and as QQ's sign-in (a stand-in) never signs in,
 * the controller says that the login failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerQqLoginTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'speaker1',name:'Speaker',productId:'sp1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theMusicPagesQqLoginOpensTheQqLoginPage() throws Exception {
        host.startToMain(new boolean[1]);
        SoLoader.setInTestMode();
        String uiPath = ThingRCTFileUtil.generateRNFileDirName("speakerui", "main", "1.0");
        File bundle = new File(ThingRCTFileUtil.RNUIMainPath(uiPath));
        bundle.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(bundle)) {
            writer.write("AppRegistry.registerComponent('main', () => Panel);\n");
        }
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "speaker1");
        panel.putString("uiPath", uiPath);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_rn").putExtras(panel));
        host.run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        ThingRCTSmartPanelActivity activity = (ThingRCTSmartPanelActivity) host.current;

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTQQWebView manager = null;
        for (ReactPackage reactPackage : activity.mContainerFragment.getReactInstanceManager().getPackages()) {
            if (!reactPackage.getClass().getName().startsWith("com.calverex.")) continue;
            for (ViewManager viewManager : reactPackage.createViewManagers(context)) {
                if ("TYRCTQQWebView".equals(viewManager.getName())) manager = (TRCTQQWebView) viewManager;
            }
        }
        assertNotNull("the panel registers the QQ web view", manager);

        QQWebView view = manager.createViewInstance(new ThemedReactContext(context, activity));
        manager.setPid(view, "sp1");
        manager.setDsn(view, "speaker1");
        TMSWebView page = ProgramHost.findView(view, TMSWebView.class);
        host.run(25000, h -> page.getUrl() != null && page.getUrl().endsWith("/v2m/musicControl"));
        assertTrue(page.getUrl(), page.getUrl().endsWith("/v2m/musicControl"));

        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "tmsjsbridge://[\"DDApi.qqlogin\",{\"callback\":\"onQQLogin\",\"id\":\"\"}]",
                page.getUrl(), 1, ConsoleMessage.MessageLevel.LOG));
        host.run(3000, h -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue("the QQ login page", host.shown.contains(QQLoginActivity.class.getSimpleName()));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }
}
