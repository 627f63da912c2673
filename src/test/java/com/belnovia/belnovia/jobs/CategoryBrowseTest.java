package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse goods categories: a first-level category's sub-categories and goods as the shop holds them, then another sub-category's goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrowseTest {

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
    public void aCategoryShowsItsSubCategoriesAndTheirGoods() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_mall"));
        host.run(1000, h -> false);
        ARouter.getInstance().build("/view/goodsCategory").withInt("_primaryID", 1).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ClassificationActivityNew", "嵌入式双眼燃气灶"));
        assertTrue("the first sub-category's goods", GoodsScreens.shows(host, "ClassificationActivityNew", "嵌入式双眼燃气灶"));
        assertTrue(GoodsScreens.shows(host, "ClassificationActivityNew", "燃气灶"));
        assertTrue(GoodsScreens.shows(host, "ClassificationActivityNew", "油烟机"));
        assertTrue(!GoodsScreens.shows(host, "ClassificationActivityNew", "恒温燃气热水器 16L"));
        assertTrue(GoodsScreens.tapText(host, "油烟机"));
        host.run(30000, h -> GoodsScreens.shows(h, "ClassificationActivityNew", "侧吸式油烟机"));
        assertTrue("the range hoods' goods", GoodsScreens.shows(host, "ClassificationActivityNew", "侧吸式油烟机"));
        // A first-level category whose first sub-category comes with no child list opens on that sub-category and its goods.
        host.shop().categories.add(new ShopApiStandIn.Category(3, 0, "净水设备", ""));
        host.shop().categories.add(new ShopApiStandIn.Category(31, 3, "净水器", ""));
        host.shop().childListLeftOut.add(31);
        host.shop().goods.add(0, new ShopApiStandIn.Goods(3101, 1, 31, "台式净水器", "1999.00", "2399.00", 10));
        ARouter.getInstance().build("/view/goodsCategory").withInt("_primaryID", 3).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ClassificationActivityNew", "净水器") && GoodsScreens.shows(h, "ClassificationActivityNew", "台式净水器"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "ClassificationActivityNew", "净水器")
                && GoodsScreens.shows(host, "ClassificationActivityNew", "台式净水器"));
    }
}
