package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * New products: a shop link to the new products list (belnovia://view/newProductList, with its title) opens
 * it under that title with the goods of the categories the shop tags new, and no others. A link with a shop's id
 * (as a shop home's new-goods module opens it) lists that shop's new goods only.
 */
@RunWith(RobolectricTestRunner.class)
public class NewProductsTest {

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
    public void theNewGoodsAreListed() throws Exception {
        // Shop 1 sells a new water heater too (category 211, under the 新品 category 21); the 16L one is shop 2's.
        host.shop().goods.add(new ShopApiStandIn.Goods(1101, 1, 211, "恒温燃气热水器 13L", "1999.00", "2299.00", 6));
        host.startToMain(new boolean[1]);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/newProductList?title=新品首发", "");
        host.run(30000, h -> GoodsScreens.shows(h, "NewStartActivity", "恒温燃气热水器 16L"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "NewStartActivity", "新品首发")
                && GoodsScreens.shows(host, "NewStartActivity", "恒温燃气热水器 16L"));
        assertFalse(host.texts().toString(), UserScreens.shows(host, "嵌入式双眼燃气灶") || UserScreens.shows(host, "侧吸式油烟机"));
        oneShopsNewGoods();
    }

    /** Shop 1's new products: its 13L water heater, not shop 2's 16L one. */
    private static void oneShopsNewGoods() throws Exception {
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/newProductList?title=本店新品&shop_id=1", "");
        host.run(30000, h -> GoodsScreens.shows(h, "NewStartActivity", "本店新品") && GoodsScreens.shows(h, "NewStartActivity", "恒温燃气热水器 13L"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "NewStartActivity", "恒温燃气热水器 13L"));
        assertFalse(host.texts().toString(), GoodsScreens.shows(host, "NewStartActivity", "恒温燃气热水器 16L"));
    }
}
