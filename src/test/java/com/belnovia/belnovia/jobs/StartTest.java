package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.splash.ui.SplashActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopImages;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The start, from the manifest's launcher as the host starts it. Tests in this package start the
 * program once each, so each runs in a JVM of its own (pom: the program-starts execution).
 * The splash ad: the main page loads the shop's ad and its image for the next start, which shows it with its
 * countdown; 跳过 goes on to the main page, a tap on the ad opens its link, and an ad past its end time is not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void consentThenSplashThenMainWithItsHomeTab() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFE86A2C);
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        host.shop().images.put("splash-1.png", "image/png", png.toByteArray());
        long now = System.currentTimeMillis();
        host.shop().splashAd.fluentPut("id", 1).fluentPut("title", "燃气安全月").fluentPut("start_time", now - 3600000)
                .fluentPut("end_time", now + 3600000).fluentPut("count_down", 8).fluentPut("skip_count_down", 1)
                .fluentPut("img_url", System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + ShopImages.PATH + "splash-1.png")
                .fluentPut("jump_url", "belnovia://view/newCustomerGoodsList");

        boolean[] consented = {false};
        host.startToMain(consented);
        assertTrue("the privacy consent was asked for and accepted", consented[0]);
        assertEquals(Arrays.asList("LaunchActivity", "SplashActivity", "MainActivity"),
                host.shown.stream().filter(name -> name.endsWith("Activity")).collect(Collectors.toList()));
        assertTrue(host.showsVisibleFragment("HomeServiceFragment"));
        host.run(30000, h -> !cachedAd().isEmpty());
        assertEquals("the ad's image fetched", Integer.valueOf(1), host.shop().images.fetches.get("splash-1.png"));

        // the next start shows the ad with its countdown; 跳过 goes on at once
        host.launch(ProgramHost.launcherIntent());
        host.run(30000, h -> h.current instanceof SplashActivity && UserScreens.shows(h, "跳过 8"));
        host.run(30000, h -> h.current instanceof SplashActivity && ((SplashActivity) h.current).adImageView.getDrawable() != null
                && UserScreens.shows(h, "跳过 7"));
        assertNotNull("the ad's image", ((SplashActivity) host.current).adImageView.getDrawable());
        Activity before = host.current;
        assertTrue(host.tap("tv_app_splash_count_down_button"));
        host.run(1000, h -> h.current != before && h.current instanceof MainActivity);
        assertTrue("a new main page", host.current != before && host.current instanceof MainActivity);

        // another start: a tap on the ad opens its link; meanwhile the ad has ended
        host.run(30000, h -> h.shop().images.fetches.get("splash-1.png") == 2 && !cachedAd().isEmpty());
        host.launch(ProgramHost.launcherIntent());
        host.run(30000, h -> h.current instanceof SplashActivity && UserScreens.shows(h, "跳过"));
        host.shop().splashAd.put("end_time", now - 1000);
        assertTrue(host.tap("iv_app_splash_advertise_img"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NewComersActivity"));
        assertEquals("NewComersActivity", host.current.getClass().getSimpleName());
        host.run(30000, h -> cachedAd().contains("\"end_time\":" + (now - 1000)));

        // the start after it (the fourth, which asks for the phone's storage and state: granted) goes straight to the main page
        shadowOf(host.current.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        Activity top = host.current;
        host.launch(ProgramHost.launcherIntent());
        boolean[] adShown = {false};
        host.run(30000, h -> (adShown[0] |= UserScreens.shows(h, "跳过")) || h.current != top && h.current instanceof MainActivity);
        assertTrue("a new main page", host.current != top && host.current instanceof MainActivity);
        assertFalse("no ad past its end time", adShown[0]);
    }

    /** The splash ad the program keeps for its next start. */
    private static String cachedAd() {
        return SharedPreferencesHelper.getInstance(host.current).getStringWithDefault("splash_bean_key", "");
    }
}
