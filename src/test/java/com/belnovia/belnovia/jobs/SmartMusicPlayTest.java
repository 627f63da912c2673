package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicRecommendListActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongListActivity;
import com.iflytek.home.sdk.SpeakerCloud;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play music on the speaker: the smart home page's find tab lists the speaker cloud's sections; a section's
 * more opens its song lists by category (/view/smartMusicRecommendList), a list opens its songs
 * (/view/smartMusicSongList), and a tapped song plays on the speaker along the list: the playing page
 * (/view/smartMusicPlaying) shows it, its next button plays the list's next song and its play button pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartMusicPlayTest {

    private static final String PHONE = "13800000021";
    private static final String SPEAKER = "speaker.0021";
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
    public void aSongOfARecommendedListPlaysOnTheSpeaker() throws Exception {
        SpeakerCloud cloud = SpeakerCloud.INSTANCE;
        cloud.addSong("s1", "小星星", "童声合唱", 1);
        cloud.addSong("s2", "两只老虎", "童声合唱", 1);
        cloud.addSong("s3", "茉莉花", "民乐团", 1);
        cloud.addSongList("sec1", "精选推荐", "L1", "儿歌精选", "儿童", "s1", "s2");
        cloud.addSongList("sec1", "精选推荐", "L2", "民乐名曲", "经典", "s3");
        cloud.addSongList("sec1", "精选推荐", "L3", "睡前故事", "儿童", "s1");
        cloud.addSongList("sec1", "精选推荐", "L4", "经典老歌", "经典", "s3");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        SpeakerScreens.openSmartHome(host, PHONE, SPEAKER, "客厅音箱");

        SpeakerScreens.tab(host, 1);
        host.run(30000, h -> UserScreens.shows(h, "精选推荐") && h.tap("more"));
        host.run(30000, h -> h.current instanceof SmartMusicRecommendListActivity && UserScreens.shows(h, "儿歌精选"));
        assertTrue(UserScreens.shows(host, "睡前故事"));
        assertTrue(host.tapText("儿歌精选"));
        host.run(30000, h -> h.current instanceof SmartMusicSongListActivity && UserScreens.shows(h, "两只老虎"));
        assertTrue(host.tapText("两只老虎"));

        host.run(30000, h -> h.current instanceof SmartMusicPlayingActivity && UserScreens.shows(h, "两只老虎"));
        JSONObject speaker = SpeakerScreens.speaker(SPEAKER);
        assertEquals("s2", speaker.getString("song"));
        assertTrue(speaker.getBooleanValue("playing"));
        TextView name = host.current.findViewById(R.id.name);
        assertEquals("两只老虎", name.getText().toString());

        host.run(3000, h -> h.tap("next"));
        host.run(30000, h -> "小星星".equals(name.getText().toString()));
        assertEquals("s1", speaker.getString("song"));
        assertTrue(host.tap("play"));
        host.run(30000, h -> !speaker.getBooleanValue("playing"));
        assertFalse(speaker.getBooleanValue("playing"));
        assertEquals(2, cloud.records.get(SPEAKER).size());
    }
}
