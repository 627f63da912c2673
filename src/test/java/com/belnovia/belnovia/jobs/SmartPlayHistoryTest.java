package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingActivity;
import com.iflytek.home.sdk.SpeakerCloud;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The speaker's play history: the smart home page's information tab opens the recently played page
 * (/view/smartHomeLatlyPlaying) with the songs the speaker played, newest first; a song's more button and the
 * dialog's delete take it out of the speaker cloud's records and off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartPlayHistoryTest {

    private static final String PHONE = "13800000024";
    private static final String SPEAKER = "speaker.0024";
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
    public void aDeletedSongLeavesTheHistory() throws Exception {
        SpeakerCloud cloud = SpeakerCloud.INSTANCE;
        cloud.addSong("s1", "小星星", "童声合唱", 1);
        cloud.addSong("s2", "茉莉花", "民乐团", 1);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        SpeakerScreens.openSmartHome(host, PHONE, SPEAKER, "客厅音箱");
        // the speaker played these two, as asked by voice
        cloud.play(PHONE, SPEAKER, "s1");
        cloud.play(PHONE, SPEAKER, "s2");

        SpeakerScreens.tab(host, 4);
        assertTrue(host.tap("latly_playing"));
        host.run(30000, h -> h.current instanceof SmartLatlyPlayingActivity && UserScreens.shows(h, "小星星"));
        SmartLatlyPlayingActivity page = (SmartLatlyPlayingActivity) host.current;
        assertEquals("茉莉花", page.adapter.getData().get(0).getMusicName());

        ProgramHost.row((android.view.ViewGroup) page.findViewById(com.belnovia.belnovia.R.id.music_list), "小星星")
                .findViewById(com.belnovia.belnovia.R.id.point).performClick();
        host.run(3000, h -> h.tapText("删除"));
        host.run(30000, h -> !UserScreens.shows(h, "小星星"));
        assertFalse(UserScreens.shows(host, "小星星"));
        assertTrue(UserScreens.shows(host, "茉莉花"));
        assertEquals(1, cloud.records.get(SPEAKER).size());
        assertEquals("s2", cloud.records.get(SPEAKER).get(0).getString("music_id"));
    }
}
