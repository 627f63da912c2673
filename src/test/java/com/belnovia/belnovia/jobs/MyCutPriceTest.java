package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceActivity;
import com.belnovia.belnovia.business.bargain.mine.ui.MyCutPriceActivity;
import com.belnovia.belnovia.shopapi.ShopBargains;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My bargains: a bargain the user started goes on from the bargain list, its friends' cuts shown, to "my cut price".
 * The bargain list's marquee names a user whose bargain was cut down to the lowest price.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCutPriceTest {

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

    private static boolean shows(String text) {
        return host.texts().stream().anyMatch(shown -> shown.contains(text));
    }

    @Test
    public void startedBargainGoesOnAndIsListed() throws Exception {
        ShopBargains.Apply apply = host.shop().bargains.start("13800000001", 701);
        host.shop().bargains.cut(apply.id, "小林", "300.00");
        // another user's bargain on the same goods, cut down to the lowest price by a friend
        host.shop().bargains.cut(host.shop().bargains.start("13900000902", 701).id, "小周", "800.00");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/bargainList").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "BargainListActivity", "继续砍价"));
        host.run(30000, h -> shows("用户0902") && shows("前砍价成功"));
        assertTrue(host.texts().toString(), shows("用户0902") && shows("前砍价成功"));
        assertTrue(host.tapText("继续砍价"));
        host.run(30000, h -> h.current instanceof ContinueCutPriceActivity && shows("已有1位好友帮你砍价") && shows("你已砍了300.00元"));
        assertTrue(host.texts().toString(), shows("侧吸式油烟机") && shows("还差500.00元砍到底价") && shows("你已砍了300.00元")
                && GoodsScreens.shows(host, "ContinueCutPriceActivity", "小林"));
        assertTrue(host.tapText("关闭"));
        assertTrue(host.tapText("我也要砍价"));
        host.run(30000, h -> h.current instanceof MyCutPriceActivity && shows("侧吸式油烟机"));
        assertTrue(host.texts().toString(), shows("已有1位好友帮砍") && shows("2099.00"));
    }
}
