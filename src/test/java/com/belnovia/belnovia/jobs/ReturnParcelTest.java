package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectLogisticsActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.WriteLogisticsActivity;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsDetailActivity;
import com.belnovia.belnovia.shopapi.ShopAfterSales;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Send a return back: once the shop has approved a return, its after-sales detail shows the address to
 * send it to and a button to fill in the parcel; the parcel page lists the goods, its courier row opens the couriers
 * the shop takes, and the company picked and the tracking number typed reach the shop, which then waits for the goods;
 * the detail then shows the parcel's trace, and its arrow opens the whole trace.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnParcelTest {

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
    public void fillInTheParcelOfAnApprovedReturn() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        shop.markPaid(ono);
        shop.ship(ono, "顺丰速运", "SF100200300");
        String roSeq = shop.requestAfterSale(ono, ShopOrders.RETURN_GOODS, "G01");
        host.shop().afterSales.approve(roSeq);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", roSeq).withInt("create_mode", 1).navigation(host.current);
        host.run(30000, h -> h.current instanceof AfterMarketDetailActivity && shows("商家已同意，请寄回商品"));
        assertTrue(host.texts().toString(), ProgramHost.findText(host.current.getWindow().getDecorView(), "示例省示例市滨江区售后仓 1 号") != null);
        assertTrue(host.tap("tv_app_after_market_detail_write_logistics"));
        host.run(30000, h -> h.current instanceof WriteLogisticsActivity && shows("燃气报警器"));

        assertTrue(host.tap("rl_app_write_logistics_select"));
        host.run(30000, h -> h.current instanceof SelectLogisticsActivity && shows("中通快递"));
        assertTrue(host.tapText("中通快递"));
        host.run(30000, h -> h.current instanceof WriteLogisticsActivity && shows("中通快递"));
        assertTrue(host.type("et_app_write_logistics_express_no", "ZT7788990011"));
        assertTrue(host.tap("tv_app_after_market_write_logistics_commit"));

        host.run(30000, h -> h.shop().afterSales.returnParcels.containsKey(roSeq) && h.current instanceof AfterMarketDetailActivity
                && shows("等待商家收货"));
        assertArrayEquals(new String[]{"ZTO", "ZT7788990011"}, host.shop().afterSales.returnParcels.get(roSeq));
        assertEquals(ShopAfterSales.AFTER_SALE_SENT_BACK, shop.afterSales.get(0).status);
        assertTrue(host.texts().toString(), shows("等待商家收货"));
        returnParcelTrace();
    }

    /** The detail shows the parcel's latest trace step rather than 暂时还没有物流信息; its arrow opens the whole trace. */
    private static void returnParcelTrace() throws Exception {
        AfterMarketDetailActivity detail = (AfterMarketDetailActivity) host.current;
        host.run(30000, h -> "快递员已揽收".contentEquals(detail.logisticsMsgText.getText()));
        assertEquals("快递员已揽收", detail.logisticsMsgText.getText().toString());
        assertTrue(host.texts().toString(), shows("中通快递") && !shows("暂时还没有物流信息"));
        assertTrue(host.tap("tv_app_after_market_detail_right_icon"));
        host.run(30000, h -> h.current instanceof OrderLogisticsDetailActivity && shows("快递员已揽收"));
        assertTrue(host.texts().toString(), shows("快递员已揽收") && shows("ZT7788990011"));
    }
}
