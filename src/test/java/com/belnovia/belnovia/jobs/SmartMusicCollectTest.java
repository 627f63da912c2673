package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.CollectMusicListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.SmartCollectActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.iflytek.home.sdk.SpeakerCloud;
import com.iflytek.home.sdk.model.CollectionBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The speaker's collected songs: the smart home page's information tab opens the collection
 * (/view/smartHomeCollect), which lists the songs the speaker account collected under the cloud's first tag; a
 * tapped song plays on the speaker and its row is marked as playing.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartMusicCollectTest {

    private static final String PHONE = "13800000023";
    private static final String SPEAKER = "speaker.0023";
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
    public void aCollectedSongPlaysOnTheSpeaker() throws Exception {
        SpeakerCloud cloud = SpeakerCloud.INSTANCE;
        cloud.collectionTags.put(1, "歌曲");
        cloud.collectionTags.put(2, "故事");
        cloud.addSong("s1", "小星星", "童声合唱", 1);
        cloud.addSong("s2", "茉莉花", "民乐团", 1);
        cloud.addSong("s3", "三只小猪", "故事会", 2);
        cloud.collect(PHONE, new CollectionBody("single", "s2", "kugou", "music", 1, null, null));
        cloud.collect(PHONE, new CollectionBody("single", "s3", "kugou", "music", 2, null, null));
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        SpeakerScreens.openSmartHome(host, PHONE, SPEAKER, "客厅音箱");

        SpeakerScreens.tab(host, 4);
        assertTrue(host.tap("collect"));
        host.run(30000, h -> h.current instanceof SmartCollectActivity && UserScreens.shows(h, "茉莉花"));
        assertTrue(UserScreens.shows(host, "故事"));
        assertFalse(UserScreens.shows(host, "三只小猪"));
        assertFalse(UserScreens.shows(host, "小星星"));

        assertTrue(host.tapText("茉莉花"));
        SmartCollectActivity page = (SmartCollectActivity) host.current;
        host.run(5000, h -> page.musicAdapter.mData.get(0).isPlaying());
        CollectMusicListBean.SingleBean.CollectionsBean row = page.musicAdapter.mData.get(0);
        assertEquals("s2", row.getId());
        assertTrue(row.isPlaying());
        assertEquals("s2", SpeakerScreens.speaker(SPEAKER).getString("song"));
        assertTrue(SpeakerScreens.speaker(SPEAKER).getBooleanValue("playing"));

        // The speaker cloud no longer takes the account's sign-in: the tags fail and the page stops loading.
        page.onBackPressed();
        host.run(3000, h -> h.current instanceof SmartHomeActivity);
        cloud.tokens.clear();
        assertTrue(host.tap("collect"));
        host.run(30000, h -> h.current instanceof SmartCollectActivity && h.current != page);
        SmartCollectActivity failed = (SmartCollectActivity) host.current;
        host.run(3000, h -> failed.loadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.loadingView.getVisibility());
    }
}
