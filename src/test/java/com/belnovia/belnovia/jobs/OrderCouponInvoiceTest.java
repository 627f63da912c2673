package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Toast;


import com.aldetec.hanwei.common.widgets.CommonToast;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.usercenter.coupon.ui.MyCouponsActivity;
import com.belnovia.belnovia.shopapi.CouponBatches;
import com.belnovia.belnovia.shopapi.MarketingDraws;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopGoodsServices;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.syverio.commonutilslib.TimeUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Confirm an order with a coupon and an invoice: on the order confirmation the coupon row opens the
 * coupon dialog (usable / not usable tabs), where a known code is exchanged once for a coupon and an unknown one
 * refused; the user picks a coupon and the totals come back less its discount;
 * the invoice row opens the invoice dialog, the user writes a personal electronic invoice; the submitted order
 * keeps both at the shop. The pay result page's lucky draw gives the coupon it drew to the user.
 * Goods with a service (a water heater with its installation): the confirmation asks the installer's visit times
 * for the address's place and refuses the order until the service has its time; the order keeps the time picked,
 * and its detail shows it. A coupon the user takes on a goods detail is offered at that goods' confirmation, takes its
 * amount off the order and is then listed under 我的优惠券's used tab.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCouponInvoiceTest {

    private static final String PHONE = "13800000002";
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
    public void pickCouponWriteInvoiceAndSubmit() throws Exception {
        ShopOrders shop = host.shop().shop;
        JSONObject address = new JSONObject();
        address.put("address_id", 102L);
        address.put("name", "李四");
        address.put("mobile", PHONE);
        address.put("address", "示例路2号");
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
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address);
        shop.addToCart(102, 2);
        host.shop().giveCoupon(PHONE, 1, "满99减10", "10", 9900, 0, "");
        MarketingDraws.Draw draw = new MarketingDraws.Draw(1, "下单抽好礼", "inline", 1);
        draw.prizes.add(new MarketingDraws.Prize(11, "满50减5券", 2, 5, 5000));
        host.shop().draws.draw = draw;
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥398.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("李四"));

        assertTrue(host.tap("rl_app_confirm_order_coupon"));
        host.run(30000, h -> h.texts().contains("满99减10"));
        assertTrue(host.type("et_app_order_coupon_input", "BAD2026"));
        assertTrue(host.tap("tv_app_order_coupon_input_use"));
        host.run(30000, h -> "兑换码无效或已使用".equals(toastText()));
        assertEquals("兑换码无效或已使用", toastText());
        assertEquals("no coupon for a bad code", 1, host.shop().coupons.get(PHONE).size());
        assertTrue(host.type("et_app_order_coupon_input", "NEW2026"));
        assertTrue(host.tap("tv_app_order_coupon_input_use"));
        host.run(30000, h -> h.texts().contains("新人满100减10券"));
        assertFalse(host.shop().couponCodes.containsKey("NEW2026"));
        assertTrue(host.texts().toString(), host.texts().contains("新人满100减10券"));
        assertTrue(host.tap("ll_app_coupon_card_root"));
        assertTrue(host.tap("btn_app_confirm_order_coupon_ok"));
        host.run(30000, h -> h.texts().toString().contains("388.00"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("388.00"));

        assertTrue(host.tap("rl_app_confirm_order_invoice"));
        host.run(30000, h -> h.showsVisibleFragment("OrderConfirmInvoiceDialog"));
        assertTrue(host.type("et_app_invoice_one_name", "李四"));
        assertTrue(host.tap("tv_app_invoice_bottom_ok_btn"));
        host.run(30000, h -> !h.showsVisibleFragment("OrderConfirmInvoiceDialog"));

        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> h.current instanceof PayCompleteActivity);
        assertEquals(1, shop.orders.size());
        ShopOrders.Order order = shop.orders.values().iterator().next();
        assertEquals(1000, order.couponDiscount);
        assertEquals(38800, order.totalPay());
        assertNotNull(order.invoice);
        assertEquals(1, order.invoice.getIntValue("invoice_type"));
        assertEquals("李四", order.invoice.getString("invoice_title"));

        host.run(30000, h -> h.texts().contains("满50减5券"));
        assertTrue("the pay result's draw", host.tap("ll_lottery_five"));
        host.run(30000, h -> !h.shop().draws.records.isEmpty());
        assertEquals("the user's coupon, the exchanged one, then the drawn one", "满50减5券", host.shop().coupons.get(PHONE).get(2).name);

        shop.addToCart(601, 1);
        ShopGoodsServices.Plan plan = host.shop().goodsServices.plans.get(0);
        String time = TimeUtil.formatDateTime(plan.time);
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥1899.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("请选择服务时间"));
        assertTrue(host.texts().toString(), host.texts().contains("热水器上门安装"));
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> "请选择服务时间".equals(toastText()));
        assertEquals("请选择服务时间", toastText());
        assertEquals("no order yet", 1, shop.orders.size());
        assertTrue(host.tap("rl_app_confirm_order_delivery_time_new"));
        host.run(30000, h -> h.showsVisibleFragment("OrderDeliveryTimeDialog") && h.texts().contains(time));
        assertTrue(host.tapText(time));
        assertTrue(host.tap("tv_delivery_time_dialog_confirm"));
        host.run(30000, h -> !h.showsVisibleFragment("OrderDeliveryTimeDialog") && h.texts().contains(time));
        assertTrue("the time picked shows", host.texts().contains(time));
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> h.shop().shop.orders.size() == 2 && h.current instanceof PayCompleteActivity);
        ShopOrders.Order serviced = new ArrayList<>(shop.orders.values()).get(1);
        assertEquals(plan.time, serviced.services.getJSONObject(0).getLongValue("apply_server_time"));
        assertEquals("one visit left at that time", 1, plan.free);
        ARouter.getInstance().build("/view/orderDetail").withString("ono", serviced.ono).navigation(host.current);
        String visit = "热水器上门安装 " + time.substring(0, 10);
        host.run(30000, h -> GoodsScreens.shows(h, "OrderDetailActivity", visit));
        assertTrue("the order detail shows the visit day", GoodsScreens.shows(host, "OrderDetailActivity", visit));

        aCouponTakenOnTheGoodsDetailIsUsedAtTheConfirmation();
    }

    /**
     * The shop hands out 满1000减100 coupons on its goods' details: one taken on the stove's detail is offered at the
     * stove's order confirmation, takes 100.00 off the order, and then shows under 我的优惠券's used tab.
     */
    private static void aCouponTakenOnTheGoodsDetailIsUsedAtTheConfirmation() throws Exception {
        ShopOrders shop = host.shop().shop;
        host.shop().couponBatches.batches.add(new CouponBatches.Batch("B1101", 1101, "满1000减100", "100", 100000, 1, 1));
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        // the coupon row shows once the goods' coupons have come
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "嵌入式双眼燃气灶")
                && ProgramHost.findShown(h.current.getWindow().getDecorView(), R.id.ll_ll_goods_detail_addition_coupon_container) != null);
        assertTrue(host.tap("ll_ll_goods_detail_addition_coupon_container"));
        host.run(30000, h -> h.showsVisibleFragment("CouponListDialogFragment") && h.texts().contains("可领取的优惠券"));
        // the coupon's row is seen under the list's header
        host.run(30000, h -> h.texts().contains("领取"));
        assertTrue(host.texts().toString(), host.tapText("领取"));
        host.run(30000, h -> h.shop().coupons.get(PHONE).stream().anyMatch(c -> "B1101".equals(c.batchNumber)));
        ShopApiStandIn.Coupon taken = host.shop().coupons.get(PHONE).get(3);
        assertEquals("满1000减100", taken.name);
        assertTrue("the sheet's close", host.tap("tv_app_help_and_service_detail_close"));
        host.run(2000, h -> !h.showsVisibleFragment("CouponListDialogFragment"));
        assertTrue(GoodsScreens.tapText(host, "加购物车"));
        host.run(2000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> shop.cart.values().stream().anyMatch(line -> line.goods.shopGoodsId == 1001));

        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥1299.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("嵌入式双眼燃气灶"));
        assertTrue(host.tap("rl_app_confirm_order_coupon"));
        host.run(30000, h -> h.texts().contains("满1000减100"));
        assertTrue(host.tapText("满1000减100"));
        assertTrue(host.tap("btn_app_confirm_order_coupon_ok"));
        host.run(30000, h -> h.texts().toString().contains("1199.00"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("1199.00"));
        int placed = shop.orders.size();
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> h.shop().shop.orders.size() == placed + 1 && h.current instanceof PayCompleteActivity);
        ShopOrders.Order order = new ArrayList<>(shop.orders.values()).get(placed);
        assertEquals(10000, order.couponDiscount);
        assertEquals("100.00 less", 119900, order.totalPay());
        assertTrue(taken.used);

        ARouter.getInstance().build("/view/myCouponList").navigation(host.current);
        host.run(30000, h -> h.current instanceof MyCouponsActivity && h.texts().contains("满50减5券"));
        assertTrue(host.tapText("已使用"));
        host.run(30000, h -> {
            View used = ProgramHost.findShown(h.current.getWindow().getDecorView(), R.id.rv_app_my_coupon_list);
            if (used != null && used.canScrollVertically(1)) used.scrollBy(0, 100);
            return h.texts().contains("满1000减100");
        });
        assertTrue("listed as used", host.texts().contains("满1000减100"));
    }

    /** The text of the latest toast (the page's toasts carry their own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast instanceof CommonToast ? ((CommonToast) toast).textView.getText().toString() : null;
    }
}
