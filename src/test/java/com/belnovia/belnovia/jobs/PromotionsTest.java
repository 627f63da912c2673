package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Promotions (issue 7): the flash sale, bargain, pre-sale and newcomer pages each show the goods the shop runs them on. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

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
    public void eachPromotionPageShowsItsGoods() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(opens("/view/seckill", "SecKillListActivity", "嵌入式双眼燃气灶"));
        assertTrue(opens("/view/bargainList", "BargainListActivity", "侧吸式油烟机"));
        assertTrue(opens("/view/fullPreSale", "PreSaleActivity", "恒温燃气热水器 16L"));
        assertTrue(opens("/view/newCustomerGoodsList", "NewComersActivity", "台式燃气灶"));
    }

    private static boolean opens(String route, String activity, String goods) throws Exception {
        ARouter.getInstance().build(route).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, activity, goods));
        return GoodsScreens.shows(host, activity, goods);
    }
}
