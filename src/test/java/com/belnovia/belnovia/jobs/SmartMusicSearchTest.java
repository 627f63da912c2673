package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.search.SmartSearchActivity;
import com.iflytek.home.sdk.SpeakerCloud;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search music for the speaker: on the smart home page's find tab the search icon opens the search page
 * (/view/smartSearch); a keyword lists the speaker cloud's songs that match it, and a tapped song plays on the
 * speaker and opens the playing page.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartMusicSearchTest {

    private static final String PHONE = "13800000022";
    private static final String SPEAKER = "speaker.0022";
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
    public void aFoundSongPlaysOnTheSpeaker() throws Exception {
        SpeakerCloud cloud = SpeakerCloud.INSTANCE;
        cloud.addSong("s1", "茉莉花", "民乐团", 1);
        cloud.addSong("s2", "茉莉花开", "童声合唱", 1);
        cloud.addSong("s3", "小星星", "童声合唱", 1);
        for (int i = 1; i <= 12; i++) {
            cloud.addSong("lb" + i, "摇篮曲" + i, "童声合唱", 1);
        }
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        SpeakerScreens.openSmartHome(host, PHONE, SPEAKER, "卧室音箱");

        SpeakerScreens.tab(host, 1);
        assertTrue(host.tap("search"));
        host.run(5000, h -> h.current instanceof SmartSearchActivity);
        assertTrue(host.type("search_et", "茉莉"));
        assertTrue(host.tap("search"));
        host.run(30000, h -> UserScreens.shows(h, "茉莉花开"));
        assertTrue(UserScreens.shows(host, "民乐团"));
        assertFalse(UserScreens.shows(host, "小星星"));

        assertTrue(host.tapText("茉莉花开"));
        host.run(5000, h -> h.current instanceof SmartMusicPlayingActivity);
        assertEquals("s2", SpeakerScreens.speaker(SPEAKER).getString("song"));
        assertTrue(SpeakerScreens.speaker(SPEAKER).getBooleanValue("playing"));
        assertEquals("茉莉花开", ((TextView) host.current.findViewById(R.id.name)).getText().toString());

        // 12 songs found: the list pulled up for more lists the second page's last 2
        host.current.finish();
        host.run(5000, h -> h.current instanceof SmartSearchActivity);
        SmartSearchActivity search = (SmartSearchActivity) host.current;
        assertTrue(host.type("search_et", "摇篮曲"));
        assertTrue(host.tap("search"));
        host.run(30000, h -> search.resultList.size() == 10);
        search.searchMusic(search.searchKeyword);
        host.run(5000, h -> search.resultList.size() == 12);
        assertEquals(12, search.resultList.size());
    }
}
