package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListActivity;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.usercenter.giftcard.ui.GiftCardActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.belnovia.belnovia.shopapi.ZiJingOrders;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.syverio.commonutilslib.TimeUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Confirm an order and pay: the cart's settle button opens the order confirmation with the user's
 * address and the shop's totals; submitting places the order at the shop and starts the WeChat payment, whose
 * stand-in answers unpaid, so the pay result page tells the payment failed and the order stays unpaid; its 查看订单
 * opens the order list. An order of the second business's shop (part 2) is refused until a delivery day is
 * picked, and pays its goods with a 紫荆 card bound from the order's card list; the card manager then shows the card's
 * balance less what the order took.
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

        aSecondBusinessOrderNeedsADeliveryDayAndPaysWithAZiJingCard();
    }

    /** The same user then buys goods of the second business's shop. */
    private void aSecondBusinessOrderNeedsADeliveryDayAndPaysWithAZiJingCard() throws Exception {
        ShopApiStandIn stand = host.shop();
        stand.shop.addToCart(701, 1);
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥68.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && shows(h, "请选择送货时间"));
        assertTrue(shows(host, "请选择紫荆卡") && shows(host, ZiJingOrders.SHOP_NAME));
        int placed = stand.shop.orders.size();
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(3000, h -> "请选择送货时间".equals(toastText()));
        assertEquals("请选择送货时间", toastText());
        assertEquals(placed, stand.shop.orders.size());

        // The card list is empty: bind a card there by its secret, pick it.
        assertTrue(host.tap("rl_app_confirm_order_card"));
        host.run(30000, h -> h.texts().contains("暂无可用的紫荆卡"));
        assertTrue(host.tap("tv_app_zijing_cards_bottom_bind_btn"));
        host.run(3000, h -> h.showsVisibleFragment("OrderBindZiJingCardDialog"));
        assertTrue(host.type("et_app_bind_zijing_cards_input", "GC-1000-0001"));
        assertTrue(host.tap("tv_app_bind_zijing_cards_bottom_ok_btn"));
        host.run(30000, h -> h.texts().contains("余额￥100"));
        assertTrue(host.tap("tv_app_order_zijing_card_select_icon"));
        assertTrue(host.tap("tv_app_zijing_cards_bottom_ok_btn"));
        host.run(30000, h -> shows(h, "[已选1张]¥68"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("10.00"));

        // The first delivery day offered is tomorrow's.
        assertTrue(host.tap("rl_app_confirm_order_delivery_time"));
        host.run(30000, h -> h.showsVisibleFragment("OrderTakeTimeDialog"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        long day = tomorrow.getTimeInMillis() / 1000;
        assertTrue(host.tap("rl_app_order_take_time_item"));
        assertTrue(host.tap("tv_app_take_time_bottom_ok_btn"));
        host.run(3000, h -> shows(h, TimeUtil.formatDateTime(day)));

        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> h.current instanceof PayCompleteActivity);
        assertEquals(placed + 1, stand.shop.orders.size());
        ShopOrders.Order order = new ArrayList<>(stand.shop.orders.values()).get(placed);
        assertEquals(day, order.deliveryTime);
        assertEquals(6800, order.cardDiscount);
        assertEquals("the card pays the goods, not the freight", 1000, order.totalPay());
        assertEquals(Integer.valueOf(1), stand.shop.ziJing.booked.get(ZiJingOrders.SITE_ID).get(day));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/zijingCardManager", "");
        host.run(30000, h -> h.current instanceof GiftCardActivity && UserScreens.shows(h, "32.00"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "32.00"));
        assertEquals(3200, stand.giftCards.get(0).leftAmount);
    }

    /** Whether the page shows this text, where a user scrolls to it. */
    private static boolean shows(ProgramHost host, String text) {
        return ProgramHost.findText(host.current.getWindow().getDecorView(), text) != null;
    }

    /** The text of the latest toast (the page's toasts carry their own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast instanceof CommonToast ? ((CommonToast) toast).textView.getText().toString() : null;
    }
}
