package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.collage.ui.CollageDetailActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group order's group: a paid order that started a group shows its group in the order detail (拼团进行中
 * with its members); tapping the group opens the group's page (/view/collageDetail) with the places still open, the
 * members and the empty places, the order detail and invite buttons and more group-buy goods; its order detail button
 * leads back to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageDetailTest {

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
    public void aGroupOrderOpensItsGroup() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(1004, 1);
        // the order the user placed from the group buy's 发起拼团, paid
        shop.orders.get(ono).pintuanType = 1;
        shop.markPaid(ono);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000005"));

        ARouter.getInstance().build("/view/orderList").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "OrderListActivity", "恒温燃气热水器 16L"));
        assertTrue(host.tap("ll_app_order_list_root"));
        // the order's state stands on the detail's first screen as it opens, before anything scrolls it
        host.run(30000, h -> GoodsScreens.orderState(h, "待发货"));
        assertTrue("the state on the first screen", GoodsScreens.inWindow(((OrderDetailActivity) host.current).binding.actualPriceHintText));
        host.run(30000, h -> GoodsScreens.shows(h, "OrderDetailActivity", "拼团进行中"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "OrderDetailActivity", "拼团进行中"));

        assertTrue(host.tap("v_add_click_event"));
        host.run(30000, h -> GoodsScreens.shows(h, "CollageDetailActivity", "还差 2 人拼团成功"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "CollageDetailActivity", "还差 2 人拼团成功"));
        CollageDetailActivity page = (CollageDetailActivity) host.current;
        assertEquals(ono, page.collageInfo.getGroupHasOno());
        // the leader and two empty places
        assertEquals(3, page.groupPersonLayout.getChildCount());
        assertTrue("invite", GoodsScreens.shows(host, "CollageDetailActivity", "邀请好友参团"));
        host.run(30000, h -> GoodsScreens.shows(h, "CollageDetailActivity", "恒温燃气热水器 16L"));
        assertTrue("more group buys", GoodsScreens.shows(host, "CollageDetailActivity", "恒温燃气热水器 16L"));

        assertTrue(host.tapText("查看订单详情"));
        host.run(30000, h -> h.current instanceof OrderDetailActivity && GoodsScreens.shows(h, "OrderDetailActivity", "拼团进行中"));
        assertTrue("back at the order", host.current instanceof OrderDetailActivity);
    }
}
