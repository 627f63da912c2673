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
 * A goods no longer sold: its detail, which the shop no longer answers, gives way to the invalid-goods page,
 * which says so and lists goods the user may like instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsGoneTest {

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
    public void aGoneGoodsShowsOthersToLike() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1999).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailUnefficacyActivity", "该商品已失效")
                && h.showsFragment("GoodsRecommendFragment") && UserScreens.shows(h, "嵌入式双眼燃气灶"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "GoodsDetailUnefficacyActivity", "该商品已失效"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "嵌入式双眼燃气灶"));
    }
}
