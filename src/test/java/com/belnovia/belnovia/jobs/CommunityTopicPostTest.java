package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Post in the community: the mall tab's 为你精选 feed lists the shop's community topics; a signed-in user
 * taps a topic's join button and gets the community's note post page for that topic.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTopicPostTest {

    private static final String TOPIC = "晒晒我的厨房";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        GoodsScreens.printRequests(host);
        host.stopServers();
    }

    @Test
    public void aTopicsJoinButtonOpensTheNotePostPage() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000017"));
        assertTrue(host.tap("tv_main_tab_mall"));
        // The feed's topics show once the shop has answered the recommendation call, below the feed's header.
        host.run(30000, h -> {
            if (GoodsScreens.shows(h, "MainActivity", TOPIC) && GoodsScreens.shows(h, "MainActivity", "已有120人参与")) return true;
            GoodsScreens.scrollFeed(h);
            return false;
        });
        assertTrue("the shop's topic in the feed", GoodsScreens.shows(host, "MainActivity", "已有120人参与"));

        ((View) ProgramHost.findText(host.current.getWindow().getDecorView(), TOPIC).getParent())
                .findViewById(GoodsScreens.id(host, "tv_app_recommend_topic_join_btn")).performClick();
        host.run(10000, h -> loadedUrl() != null);
        assertTrue(loadedUrl(), loadedUrl().contains("/packages/community/pages/notes/post/index?"));
        // The post page is told the topic: its id and name.
        assertTrue(loadedUrl(), loadedUrl().contains("id=11") && loadedUrl().contains("topic_name=" + TOPIC));
    }

    private static String loadedUrl() {
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }
}
