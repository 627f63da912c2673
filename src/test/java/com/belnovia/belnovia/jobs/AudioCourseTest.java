package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.music.MusicService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Audio courses: the course's route lists its lessons from the shop's course service, and
 * tapping a lesson's play button has the music service that App binds play that lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCourseTest {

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
    public void aLessonOfTheCoursePlaysInTheMusicService() throws Exception {
        host.startToMain(new boolean[1]);
        // As Android does for App's bindService: the service is created and its binder handed to App's
        // connection. The audio hardware: any source plays for a minute.
        App app = App.instance;
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        app.musicConnection.onServiceConnected(new ComponentName(app, MusicService.class), service.onBind(new Intent()));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        ARouter.getInstance().build("/view/healthAudioList").withString("course_seq", "C1").navigation(host.current);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MusicListActivity")
                && findText(h.current.getWindow().getDecorView(), "第一讲 认识燃气灶") != null);
        View screen = host.current.getWindow().getDecorView();
        assertEquals("MusicListActivity", host.current.getClass().getSimpleName());
        assertNotNull(findText(screen, "厨房安全用气"));
        assertNotNull(findText(screen, "共2讲"));
        assertNotNull("each lesson's length", findText(screen, "5分0秒"));
        assertNotNull(findText(screen, "4分5秒"));

        RecyclerView lessons = screen.findViewById(R.id.rv_music_list);
        lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_play).performClick();
        host.run(3000, h -> {
            try {
                return app.musicInterface.isPlaying();
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue("the music service plays", app.musicInterface.isPlaying());
        assertTrue(app.musicInterface.getTitle(), app.musicInterface.getTitle().contains("第一讲 认识燃气灶"));
    }
}
