package com.belnovia.belnovia.business.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.RemoteException;

import com.belnovia.belnovia.IMusicAidlInterface;
import com.belnovia.belnovia.IMusicAidlListener;
import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.syverio.commonutilslib.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Audio courses played through the music service, bound through its AIDL interface as App binds it. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private IMusicAidlInterface music;

    @Before
    public void setUp() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        music = IMusicAidlInterface.Stub.asInterface(service.onBind(new Intent()));
    }

    private static String course(String... urls) {
        MusicListBean course = new MusicListBean();
        MusicListBean.SummaryBean summary = new MusicListBean.SummaryBean();
        summary.setCourseName("好眠冥想课");
        course.setSummary(summary);
        List<MusicListBean.ListBean> lessons = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            MusicListBean.ListBean lesson = new MusicListBean.ListBean();
            lesson.setId(i + 1);
            lesson.setProxyUrl(urls[i]);
            lessons.add(lesson);
        }
        course.setList(lessons);
        return JsonUtil.toJson(course);
    }

    @Test
    public void courseBecomesThePlaylist() throws RemoteException {
        music.playUrl(course("http://127.0.0.1/lesson1.mp3", "http://127.0.0.1/lesson2.mp3"));

        // the service answers the playlist size through getVolume and the index through getPlayMode
        assertEquals(2, music.getVolume());
        assertEquals(0, music.getPlayMode());
        assertTrue(music.getTitle().contains("lesson1.mp3"));
        assertTrue(music.getArtist().contains("好眠冥想课"));
    }

    @Test
    public void lessonWithoutAudioIsReportedAsPaused() throws RemoteException {
        List<String> events = new ArrayList<>();
        music.registerListener(new IMusicAidlListener.Stub() {
            @Override public void onPlay() { events.add("play"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onStop() { events.add("stop"); }
            @Override public void onPrevious() { events.add("previous"); }
            @Override public void onNext() { events.add("next"); }
            @Override public void onProgressChanged(int progress, int secondProgress) { }
            @Override public void onComplete() { }
        });
        music.playUrl(course(""));

        // setEqualizerBand(index, offset) plays the lesson at index
        music.setEqualizerBand(0, 0);

        assertEquals(Arrays.asList("pause"), events);
    }
}
