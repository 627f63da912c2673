package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Visit a shop (issue 7): its home shows the shop the shop API holds and its goods; its goods tab lists its categories;
 * its order tab lists the signed-in user's orders the shop holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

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
    public void theShopShowsItsHomeAndCategories() throws Exception {
        host.shop().shop.placeOrder(201, 1);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000027"));
        ARouter.getInstance().build("/view/shop").withString("shop_id", "2").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "厨房好物店"));
        assertTrue("the shop's name", GoodsScreens.shows(host, "ShopHomeActivity", "厨房好物店"));
        host.run(3000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "侧吸式油烟机"));
        assertTrue("its goods", GoodsScreens.shows(host, "ShopHomeActivity", "侧吸式油烟机"));
        assertTrue(host.tap("rl_tab_goods_container"));
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "热水器"));
        // Shop 2 sells a range hood (厨房电器) and a water heater (热水器).
        assertTrue("its categories", GoodsScreens.shows(host, "ShopHomeActivity", "厨房电器")
                && GoodsScreens.shows(host, "ShopHomeActivity", "热水器"));

        assertTrue(host.tap("rl_tab_user_container"));
        // The order placed at this shop (a 不粘锅, 28cm) shows once the shop has answered the order list.
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "不粘锅"));
        assertTrue("its orders", GoodsScreens.shows(host, "ShopHomeActivity", "不粘锅"));
    }
}
