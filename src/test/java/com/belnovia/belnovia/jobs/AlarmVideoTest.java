package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.VideoView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/**
 * An alarm's video played (route video_or_pic): the route the message and panel screens
 * take opens VideoActivity, which plays the message's video.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmVideoTest {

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
    public void theAlarmVideoPlays() throws Exception {
        host.startToMain(new boolean[1]);
        String video = host.cloud().getUrl() + "/alarm/door-1.mp4";
        Bundle media = new Bundle();
        media.putString("message_media_url", video);
        media.putString("message_media_type", "0");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "video_or_pic", media)));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("VideoActivity"));

        VideoView player = ProgramHost.findView(host.current.getWindow().getDecorView(), VideoView.class);
        assertTrue(player.isShown());
        assertEquals(video, shadowOf(player).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }
}
