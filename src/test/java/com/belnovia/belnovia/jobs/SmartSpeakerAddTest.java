package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.qrcode.ui.QrCodeScanActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.AddSmartHomeActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.service.SmartMusicService;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.iflytek.home.sdk.SpeakerCloud;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Add a smart home: the shop's smart home link (belnovia://service/smartAuthCheck) finds no speaker
 * bound and opens the add page; the speaker's code scanned and authorized binds it to the user, and the smart home
 * page opens with the app token the shop handed out for it (issued by the speaker cloud).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSpeakerAddTest {

    private static final String PHONE = "13800000016";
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
    public void aScannedSpeakerIsBoundAndItsHomeOpens() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        host.shop().boxes.addSpeaker("UC0016", "speaker.0016", "客厅音箱");
        SpeakerCloud.INSTANCE.addSpeaker("speaker.0016", "客厅音箱");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://service/smartAuthCheck", "");
        host.run(30000, h -> h.current instanceof AddSmartHomeActivity);
        assertTrue(host.tap("scan_btn"));
        host.run(5000, h -> h.current instanceof QrCodeScanActivity);
        QrCodeScanActivity scanner = (QrCodeScanActivity) host.current;
        QrCodeScanTest.showCode(scanner, "UC0016");
        host.run(5000, h -> h.current instanceof SmartAuthorizationActivity);
        assertEquals("UC0016", ((SmartAuthorizationActivity) host.current).smartAuthorizationCode);

        // The system binds the smart home page's music service: the service started and its binder handed to the page.
        Application app = ApplicationProvider.getApplicationContext();
        Intent music = new Intent(app, SmartMusicService.class);
        SmartMusicService service = Robolectric.buildService(SmartMusicService.class, music).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music, new ComponentName(app, SmartMusicService.class), service.onBind(music));
        assertTrue(host.tap("authorization"));
        host.run(30000, h -> h.current instanceof SmartHomeActivity);
        assertEquals(PHONE, host.shop().boxes.speakers.get("UC0016").getString("owner"));
        // the page holds the app token the shop handed out for the speaker
        assertEquals("speaker.0016", host.shop().boxes.appTokens.get(((SmartHomeActivity) host.current).appToken));
    }
}
