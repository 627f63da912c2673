package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Start a group buy (issue 7): a goods of the group-buy page opens with the group bottom bar; its group button,
 * confirmed on the SKU sheet, opens the order confirmation, and submitting places a group order at the group
 * price at the shop (left unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyOrderTest {

    private static final String PHONE = "13800000003";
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
    public void startAGroupAndConfirmTheOrder() throws Exception {
        JSONObject address = new JSONObject();
        address.put("address_id", 101L);
        address.put("name", "张三");
        address.put("mobile", PHONE);
        address.put("address", "示例路1号");
        address.put("province_id", 33L);
        address.put("province_name", "浙江省");
        address.put("city_id", 3301L);
        address.put("city_name", "杭州市");
        address.put("district_id", 330106L);
        address.put("district_name", "西湖区");
        address.put("street_id", 330106001L);
        address.put("street_name", "北山街道");
        address.put("is_default", 1);
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address);
        host.startToMain(new boolean[1]);
        assertTrue(host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_mall"));
        ARouter.getInstance().build("/view/collageSpecial").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "CollageSpecialActivity", "3人团恒温燃气热水器 16L"));
        assertTrue(host.tapText("3人团恒温燃气热水器 16L"));
        host.run(30000, h -> h.showsFragment("GoodsDetailBottomGroupSaleFragment"));
        assertTrue("group bottom bar", host.showsFragment("GoodsDetailBottomGroupSaleFragment"));
        assertTrue(host.tap("rl_bottom_goods_detail_buy_group"));
        host.run(3000, h -> h.showsFragment("TelsaTiaGroupBuyBottomFragment"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_group_buy_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("张三"));
        assertTrue(host.texts().toString(), host.texts().contains("张三"));
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        ShopOrders shop = host.shop().shop;
        host.run(30000, h -> !shop.orders.isEmpty());
        ShopOrders.Order order = shop.orders.values().iterator().next();
        assertEquals("a group order, started by the user", 1, order.pintuanType);
        assertEquals(1004, order.lines.get(0).goods.shopGoodsId);
        assertEquals(229900, order.goodsTotal);
        assertEquals(ShopOrders.STATUS_UNPAID, order.status);
    }
}
