package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search goods from the mall tab (issue 7): the hot words the shop holds, a tapped word's results. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {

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
    public void aHotWordShowsTheGoodsThatMatchIt() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_mall"));
        host.run(1000, h -> false);
        assertTrue(host.tap("ll_home_search"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SearchActivity") && hotWords(h) > 0);
        assertTrue("hot words shown", hotWords(host) == 3);
        // The shop's first hot word is 燃气灶; its results hold both stoves it sells.
        ViewGroup hot = host.current.findViewById(GoodsScreens.id(host, "search_hot_flowlayout"));
        hot.getChildAt(0).performClick();
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", "嵌入式双眼燃气灶")
                && GoodsScreens.shows(h, "SearchResultActivity", "台式燃气灶"));
        assertTrue(GoodsScreens.shows(host, "SearchResultActivity", "嵌入式双眼燃气灶"));
        assertTrue(GoodsScreens.shows(host, "SearchResultActivity", "台式燃气灶"));
        assertTrue(!GoodsScreens.shows(host, "SearchResultActivity", "侧吸式油烟机"));
    }

    private static int hotWords(ProgramHost h) {
        ViewGroup hot = h.current.findViewById(GoodsScreens.id(h, "search_hot_flowlayout"));
        return hot == null || !hot.isShown() ? 0 : hot.getChildCount();
    }
}
