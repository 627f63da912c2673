package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Read the community: a searched word's community tab lists the community notes about it. */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchTest {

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
    public void theCommunityTabListsTheNotesAboutTheWord() throws Exception {
        host.startToMain(new boolean[1]);
        // The platform home's search (from_big_home) is the one whose results carry the community tab.
        ARouter.getInstance().build("/view/search").withBoolean("from_big_home", true).navigation(host.current);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SearchActivity")
                && h.current.findViewById(GoodsScreens.id(h, "search_hot_flowlayout")) != null
                && ((ViewGroup) h.current.findViewById(GoodsScreens.id(h, "search_hot_flowlayout"))).getChildCount() > 0);
        // The shop's first hot word is 燃气灶.
        ((ViewGroup) host.current.findViewById(GoodsScreens.id(host, "search_hot_flowlayout"))).getChildAt(0).performClick();
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SearchResultActivity"));
        assertTrue(host.tap("community"));
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", "燃气灶清洁小窍门"));
        assertTrue("the note about the word", GoodsScreens.shows(host, "SearchResultActivity", "燃气灶清洁小窍门"));
        assertTrue("not the others", !GoodsScreens.shows(host, "SearchResultActivity", "一周家常菜谱"));
    }
}
