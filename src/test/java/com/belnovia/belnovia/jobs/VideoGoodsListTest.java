package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.videosecondary.ui.VideoSecondaryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch a home video with its goods: the home video component's route opens the video goods page, which
 * gives the shop's video to the player and shows its title and introduction over the goods shown with it, each with
 * its name and price.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGoodsListTest {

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
    public void theVideoPageShowsItsGoods() throws Exception {
        String url = "https://video.example.com/kitchen.mp4";
        host.shop().videoGoods.add("9001", "v1", url, "厨房安全一分钟", "燃气报警器怎么装", 102);
        host.startToMain(new boolean[1]);

        ARouter.getInstance().build("/view/videoProductList").withString("videoComponentID", "9001")
                .withString("video_id", "v1").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "VideoSecondaryActivity", "燃气报警器"));
        assertTrue(host.texts().toString(), host.texts().contains("燃气报警器"));
        assertTrue(host.texts().toString(), host.texts().contains("¥199.00"));
        assertTrue(host.texts().toString(), host.texts().contains("厨房安全一分钟"));
        assertTrue(host.texts().toString(), host.texts().contains("燃气报警器怎么装"));
        VideoSecondaryActivity page = (VideoSecondaryActivity) host.current;
        assertEquals(url, page.video.getUrl());
        host.run(1000, h -> false);
        assertTrue("the page stays open", host.current == page && !page.isFinishing());
    }
}
