package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The deposit pre-sale list: the program's link to it opens the list of the shop's goods sold on a
 * deposit, each with its deposit, its pre-sale price and what is left to pay; a deposit paid from the goods' detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositPreSaleListTest {

    private static final String PHONE = "13800000008";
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
    public void listsTheGoodsSoldOnADeposit() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.login(PHONE));
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/depositPresaleList?component_id=deposit1&title=定金预售", "");
        host.run(30000, h -> GoodsScreens.shows(h, "DepositPreSaleActivity", "预售 智能油烟机"));
        assertTrue("the goods", GoodsScreens.shows(host, "DepositPreSaleActivity", "预售 智能油烟机"));
        assertTrue("its deposit", GoodsScreens.shows(host, "DepositPreSaleActivity", "100.00"));
        assertTrue("its price", GoodsScreens.shows(host, "DepositPreSaleActivity", "预售价¥2599.00起"));
        assertTrue("what is left", GoodsScreens.shows(host, "DepositPreSaleActivity", "尾款 ¥2499.00"));
        payTheDepositFromTheDetail();
    }

    /**
     * 立即付定金 opens the goods' detail as a deposit pre-sale (the deposit, the balance, 定金购买); its deposit
     * button, confirmed on the SKU sheet, opens the deposit order's confirmation, and submitting (the rules agreed) places
     * a deposit order: the deposit due now, and once the pay channel tells it paid, the balance due.
     */
    private static void payTheDepositFromTheDetail() throws Exception {
        JSONObject address = new JSONObject();
        address.put("address_id", 108L);
        address.put("name", "钱七");
        address.put("mobile", PHONE);
        address.put("address", "示例路8号");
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
        assertTrue(host.tap("btn_buy_now"));
        host.run(30000, h -> h.showsVisibleFragment("GoodsDetailBottomDepositPreSaleFragment") && GoodsScreens.shows(h, "GoodsDetailActivity", "定金购买")
                && GoodsScreens.stockAnswered(h));
        assertTrue("the deposit", GoodsScreens.shows(host, "GoodsDetailActivity", "￥100.00"));
        assertTrue("the balance", GoodsScreens.shows(host, "GoodsDetailActivity", "尾款：￥2499.00"));
        assertTrue(host.tap("rl_bottom_goods_detail_pay_deposit_container"));
        host.run(3000, h -> h.showsFragment("TelsaTiaDepositPreSaleBottomFragment"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_group_buy_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("钱七") && GoodsScreens.shows(h, "OrderConfirmActivity", "阶段1：待支付"));
        assertTrue(host.texts().toString(), host.texts().contains("￥100.00 x1") && host.texts().contains("支付定金"));
        assertTrue("the rules agreed", host.tap("tv_confirm_deposit_pre_sell_policy_entry"));
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        ShopOrders shop = host.shop().shop;
        host.run(30000, h -> shop.orders.size() == 1);
        ShopOrders.Order order = shop.orders.values().iterator().next();
        assertEquals(301, order.lines.get(0).goods.shopGoodsId);
        assertEquals("the deposit due", 10000, ShopOrders.due(order));
        shop.markPaid(order.ono);
        assertEquals("then the balance", 249900, ShopOrders.due(order));
    }
}
