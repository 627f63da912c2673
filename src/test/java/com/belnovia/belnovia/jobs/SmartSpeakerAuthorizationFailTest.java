package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationFailActivity;
import com.iflytek.home.sdk.IFlyHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A speaker's authorization fails: the authorization page (/view/smartAuthorization, as the scanner opens
 * it with the speaker's code) asks the shop for the speaker's app token; the speaker cloud doesn't know the speaker,
 * so no token comes and the failure page (/view/smartAuthorizationFail) opens; its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSpeakerAuthorizationFailTest {

    private static final String PHONE = "13800000026";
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
    public void anUnknownSpeakerGetsNoToken() throws Exception {
        host.shop().boxes.addSpeaker("UC0026", "speaker.0026", "客厅音箱");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/smartAuthorization").withString("smart_authorization_code", "UC0026").navigation(host.current);
        host.run(5000, h -> h.current instanceof SmartAuthorizationActivity);
        assertTrue(host.tapText("立即授权"));
        host.run(30000, h -> h.current instanceof SmartAuthorizationFailActivity);
        assertTrue(host.current instanceof SmartAuthorizationFailActivity);
        assertTrue(host.shop().boxes.appTokens.isEmpty());
        assertNull(IFlyHome.INSTANCE.getToken());

        SmartAuthorizationFailActivity fail = (SmartAuthorizationFailActivity) host.current;
        assertTrue(host.tap("authorization"));
        host.run(2000, h -> fail.isFinishing());
        assertTrue(fail.isFinishing());
    }
}
