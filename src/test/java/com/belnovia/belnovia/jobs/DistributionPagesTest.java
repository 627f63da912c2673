package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.bastpush.ui.BestPushListActivity;
import com.belnovia.belnovia.business.bastpush.ui.DistributionGuideActivity;
import com.belnovia.belnovia.business.bastpush.ui.DistributionRulesActivity;
import com.belnovia.belnovia.business.bastpush.ui.WorkBenchActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Distribution (from the workbench /view/workBench): the goods to recommend (/view/commissionList: the
 * shop's categories and goods), shared as the shop's recommend_index share; the
 * commission rules (/view/distributionRules) and the guide (/view/distributionGuide).
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionPagesTest {

    private static final String PHONE = "13800000025";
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
    public void theGoodsToRecommendTheRulesAndTheGuide() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/workBench").navigation(host.current);
        host.run(30000, h -> h.current instanceof WorkBenchActivity && h.texts().contains("好物推荐"));
        assertTrue(host.tapText("好物推荐"));
        host.run(30000, h -> h.current instanceof BestPushListActivity && UserScreens.shows(h, "嵌入式双眼燃气灶"));
        assertTrue(host.texts().toString(), host.texts().contains("厨房电器") && host.texts().contains("热水器"));

        assertTrue(host.tapText("分享"));
        host.run(30000, h -> !shop.shares.requests.isEmpty() && h.showsFragment("ShareDialogFragment"));
        assertEquals("recommend_index", shop.shares.requests.get(0).getString("share_type"));
        assertEquals(PHONE, shop.shares.requests.get(0).getString("user"));

        host.current.finish();
        host.run(5000, h -> h.current instanceof WorkBenchActivity);
        assertTrue(host.tapText("分销规则"));
        host.run(10000, h -> h.current instanceof DistributionRulesActivity);
        assertTrue(host.texts().toString(), UserScreens.shows(host, "福币佣金"));
        host.current.finish();
        host.run(5000, h -> h.current instanceof WorkBenchActivity);
        assertTrue(host.tapText("分销指南"));
        host.run(10000, h -> h.current instanceof DistributionGuideActivity);
        assertTrue(host.texts().toString(), UserScreens.shows(host, "生成海报"));
    }
}
