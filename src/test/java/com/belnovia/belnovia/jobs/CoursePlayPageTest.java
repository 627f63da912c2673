package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.music.MusicService;
import com.belnovia.belnovia.business.music.ui.MusicDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * An audio course's play page: tapping a lesson's row on the course list has the music service play
 * it and opens the play page (/view/music_detail) with the lesson and the course's titles; its next button
 * plays the course's next lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayPageTest {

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
    public void theLessonPlaysAndNextGoesOn() throws Exception {
        host.startToMain(new boolean[1]);
        // As Android does for App's bindService; the audio hardware plays any source for a minute.
        App app = App.instance;
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        app.musicConnection.onServiceConnected(new ComponentName(app, MusicService.class), service.onBind(new Intent()));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        ARouter.getInstance().build("/view/healthAudioList").withString("course_seq", "C1").navigation(host.current);
        host.run(30000, h -> UserScreens.shows(h, "第一讲 认识燃气灶"));
        assertTrue(host.tapText("第一讲 认识燃气灶"));
        host.run(30000, h -> h.current instanceof MusicDetailActivity && UserScreens.shows(h, "01 第一讲 认识燃气灶"));
        assertTrue(UserScreens.shows(host, "厨房安全用气"));
        assertTrue(app.musicInterface.isPlaying());
        assertTrue(app.musicInterface.getTitle(), app.musicInterface.getTitle().contains("第一讲"));

        assertTrue(host.tap("iv_music_play_next"));
        host.run(30000, h -> UserScreens.shows(h, "02 第二讲 油烟机的保养"));
        assertTrue(UserScreens.shows(host, "02 第二讲 油烟机的保养"));
        assertTrue(app.musicInterface.getTitle(), app.musicInterface.getTitle().contains("第二讲"));
    }
}
