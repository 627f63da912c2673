package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A category's goods list (issue 7): a shop link to the goods list of a category (belnovia://view/goodsList with its
 * category) lists the goods on sale of that category and its sub-categories only.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryGoodsListTest {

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
    public void theCategorysGoodsAreListed() throws Exception {
        host.startToMain(new boolean[1]);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/goodsList?category_id=1", "");
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsListActivity", "嵌入式双眼燃气灶"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "GoodsListActivity", "嵌入式双眼燃气灶")
                && ProgramHost.findText(host.current.getWindow().getDecorView(), "侧吸式油烟机") != null);
        assertFalse(host.texts().toString(), UserScreens.shows(host, "恒温燃气热水器"));
    }
}
