package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * All categories: the home page's all-categories entry opens the category list with the shop's first-level
 * categories down its side and the first one's sub-categories shown; another first-level category picked shows its own, and a third-level one opens its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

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
    public void theCategoriesShowTheirSubCategories() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("ll_home_category_all"));
        host.run(30000, h -> GoodsScreens.shows(h, "ClassificationActivity", "嵌入式灶"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "ClassificationActivity", "厨房电器")
                && GoodsScreens.shows(host, "ClassificationActivity", "热水器") && GoodsScreens.shows(host, "ClassificationActivity", "燃气灶"));
        // the category in the list (the search box above shows a hot keyword, 热水器 too)
        assertTrue(host.row("rv_app_main_classification_catalog", "热水器").performClick());
        host.run(30000, h -> GoodsScreens.shows(h, "ClassificationActivity", "恒温"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "ClassificationActivity", "燃气热水器"));

        assertTrue(GoodsScreens.tapText(host, "恒温"));
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", "恒温燃气热水器 16L"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "SearchResultActivity", "恒温燃气热水器 16L"));
    }
}
