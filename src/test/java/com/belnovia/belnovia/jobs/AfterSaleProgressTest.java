package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.PlannedSpeedDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.TalkRecordActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follow a return's progress: an approved return's after-sales detail opens its progress steps, newest
 * first, and the record of what the buyer asked and what the shop answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleProgressTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static boolean shows(String text) {
        return host.texts().stream().anyMatch(shown -> shown.contains(text));
    }

    @Test
    public void aReturnShowsItsStepsAndTheShopsAnswer() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        shop.markPaid(ono);
        shop.ship(ono, "顺丰速运", "SF100200300");
        String roSeq = shop.requestAfterSale(ono, ShopOrders.RETURN_GOODS, "G02");
        host.shop().afterSales.approve(roSeq);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", roSeq).withInt("create_mode", 1).navigation(host.current);
        host.run(30000, h -> h.current instanceof AfterMarketDetailActivity && shows("商家已同意，请寄回商品"));
        assertTrue(host.tap("rl_app_after_market_planned_speed"));
        host.run(30000, h -> h.current instanceof PlannedSpeedDetailActivity && shows("商家已同意，请在7天内寄回商品"));
        assertTrue(host.texts().toString(), host.texts().indexOf("商家已同意，请在7天内寄回商品") < host.texts().indexOf("您的服务单已提交，等待商家审核"));

        host.current.finish();
        host.run(5000, h -> h.current instanceof AfterMarketDetailActivity);
        assertTrue(host.tap("rl_app_after_market_talk_record"));
        host.run(30000, h -> h.current instanceof TalkRecordActivity && shows("同意了申请"));
        assertTrue(host.texts().toString(), shows("商品与描述不符") && shows("请按寄回地址寄回商品，勿寄到付件"));
    }
}
