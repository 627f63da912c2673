package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListActivity;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Confirm an order and pay (issue 8): the cart's settle button opens the order confirmation with the user's
 * address and the shop's totals; submitting places the order at the shop and starts the WeChat payment, whose
 * stand-in answers unpaid, so the pay result page tells the payment failed and the order stays unpaid; its 查看订单
 * opens the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitPayTest {

    private static final String PHONE = "13800000001";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static JSONObject address() {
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
        address.put("is_active", 1);
        return address;
    }

    @Test
    public void settleConfirmSubmitAndSeeTheUnpaidResult() throws Exception {
        ShopOrders shop = host.shop().shop;
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address());
        shop.addToCart(102, 2);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥398.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("张三"));
        assertTrue(host.texts().toString(), host.texts().contains("张三"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("398.00"));

        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> h.current instanceof PayCompleteActivity);
        assertEquals(1, shop.orders.size());
        ShopOrders.Order order = shop.orders.values().iterator().next();
        assertEquals(ShopOrders.STATUS_UNPAID, order.status);
        assertEquals(ShopOrders.PAY_WECHAT, order.payType);
        assertEquals(39800, order.goodsTotal);
        assertEquals("the order goes to the chosen address", "张三", order.consignee.getString("name"));
        assertTrue(shop.cart.isEmpty());
        assertEquals(2, ((PayCompleteActivity) host.current).payStatus);
        assertTrue(host.texts().toString(), host.texts().contains("支付失败"));

        assertTrue(host.tap("tv_app_pay_result_to_order"));
        host.run(30000, h -> h.current instanceof OrderListActivity);
        assertTrue(host.current instanceof OrderListActivity);
    }
}
