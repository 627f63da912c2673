package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pairing guide's reset check (DeviceResetFullModeFragment): a device type whose reset
 * step must be confirmed has Next wait for its box; the box's "How?" link opens the explanation
 * (CheckBoxDetailActivity) with the cloud's title, text and clip, and the clip tapped plays full
 * screen (ConfigPlayVideoActivity) from the video fetched off the cloud, paused by its button.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingResetExplainTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().activatorPages.putMedia("curtain-reset.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theResetStepIsExplainedWithItsClip() throws Exception {
        host.startToMain(new boolean[1]);
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(30000, h -> { // the device type lies below the screen: the list is scrolled down to it
            if (ProgramHost.findText(h.current.getWindow().getDecorView(), "Curtain motor (Wi-Fi)") != null) return true;
            h.scrollDown(h.current.getResources().getIdentifier("rv_config_all_dms_rv_right", "id", h.current.getPackageName()));
            return false;
        });
        assertTrue(host.tapText("Curtain motor (Wi-Fi)"));
        host.run(3000, h -> h.showsFragment("WifiInputFragment"));
        ((EditText) view("etSSID")).setText("HomeNet");
        ((EditText) view("etPassword")).setText("secret123");
        host.run(200, h -> false);
        assertTrue(host.tap("btnConfirm"));
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertFalse("Next waits for the box", view("btnNext").isEnabled());

        TextView tip = (TextView) view("tvCbTip");
        host.run(1000, h -> String.valueOf(tip.getText()).contains("How?"));
        assertTrue(String.valueOf(tip.getText()), String.valueOf(tip.getText()).startsWith("The indicator blinks quickly"));
        ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class)[0].onClick(tip);
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("CheckBoxDetailActivity"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList(
                "Make the indicator blink", "Hold the reset button for 5 seconds.")));

        assertTrue(host.tap("gifPlayView"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ConfigPlayVideoActivity"));
        VideoView video = ProgramHost.findView(host.current.getWindow().getDecorView(), VideoView.class);
        host.run(3000, h -> shadowOf(video).getVideoURIString() != null);
        // the clip plays from the phone's copy of the cloud's video
        String played = shadowOf(video).getVideoURIString();
        assertTrue(played, played.endsWith("/GuideVideo/curtain-reset.mp4"));
        assertEquals(8, new java.io.File(played).length());
        assertTrue(host.tap("ivPlayOrStop"));
        host.run(200, h -> false);
        assertFalse("paused by its button", video.isPlaying());
    }

    private static View view(String idName) {
        return host.current.findViewById(host.current.getResources().getIdentifier(idName, "id", host.current.getPackageName()));
    }
}
