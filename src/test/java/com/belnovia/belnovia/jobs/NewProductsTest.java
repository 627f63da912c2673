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
 * New products (issue 7): a shop link to the new products list (belnovia://view/newProductList, with its title) opens
 * it under that title with the goods of the categories the shop tags new, and no others.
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
        host.startToMain(new boolean[1]);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/newProductList?title=新品首发", "");
        host.run(30000, h -> GoodsScreens.shows(h, "NewStartActivity", "恒温燃气热水器 16L"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "NewStartActivity", "新品首发")
                && GoodsScreens.shows(host, "NewStartActivity", "恒温燃气热水器 16L"));
        assertFalse(host.texts().toString(), UserScreens.shows(host, "嵌入式双眼燃气灶") || UserScreens.shows(host, "侧吸式油烟机"));
    }
}
