package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.business.prize.prizelist.ui.PrizeListActivity;
import com.belnovia.belnovia.business.prize.prizereceive.ui.PrizeReceiveActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui.MyAddressActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * My prizes (/view/myAwardList): the prizes the user won, as the shop API holds them; receiving one
 * opens the claim page with the prize. With no default address the claim stops at the page's toast; once an address
 * is picked from the address book, the claim's confirmed address gets a free order of the prize at the shop, whose
 * detail opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeListTest {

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

    @Test
    public void aWonPrizeIsClaimedToAChosenAddress() throws Exception {
        host.shop().winPrize(PHONE, 7, 1001L, "燃气灶清洁套装", "39.00");
        JSONObject address = new JSONObject();
        address.put("address_id", 1L);
        address.put("name", "张三");
        address.put("mobile", PHONE);
        address.put("province_name", "浙江省");
        address.put("city_name", "杭州市");
        address.put("district_name", "西湖区");
        address.put("street_name", "北山街道");
        address.put("address", "示例路1号");
        address.put("is_default", 0);
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/myAwardList").navigation(host.current);
        host.run(30000, h -> h.current instanceof PrizeListActivity && UserScreens.shows(h, "燃气灶清洁套装"));
        assertTrue(host.tap("tv_prize_list_to_receive"));
        host.run(30000, h -> h.current instanceof PrizeReceiveActivity && ((PrizeReceiveActivity) h.current).prize != null);
        PrizeReceiveActivity claim = (PrizeReceiveActivity) host.current;
        assertEquals("燃气灶清洁套装", claim.goodsNameView.getText().toString());

        // No default address: claiming stops at the page's own toast.
        assertTrue(host.tap("tv_prize_receive_submit"));
        assertEquals("请选择收货地址", toastText());
        assertTrue(host.shop().shop.orders.isEmpty());

        assertTrue(host.tapText("添加收货地址"));
        host.run(30000, h -> h.current instanceof MyAddressActivity && h.texts().contains("张三"));
        assertTrue(host.tapText("张三"));
        host.run(30000, h -> h.current == claim && h.texts().contains("张三"));
        assertTrue(claim.addressView.getText().toString().contains("示例路1号"));
        assertTrue(host.tap("tv_prize_receive_submit"));
        host.run(5000, h -> h.showsVisibleFragment("ConfirmAddressDialog"));
        assertTrue(host.tap("tv_app_confirm_order_address_dialog_ok"));
        host.run(30000, h -> h.current instanceof OrderDetailActivity && h.texts().contains("燃气灶清洁套装"));
        assertTrue(host.texts().toString(), host.texts().contains("燃气灶清洁套装"));
        ShopOrders.Order order = host.shop().shop.orders.values().iterator().next();
        assertEquals(0, order.totalPay());
        assertEquals("张三", order.consignee.getString("name"));

        // A prize received meanwhile on another phone: its claim page tells the shop's refusal.
        JSONObject taken = host.shop().winPrize(PHONE, 8, 1002L, "烟机滤网", "19.00");
        ARouter.getInstance().build("/view/myAwardList").navigation(host.current);
        host.run(30000, h -> h.current instanceof PrizeListActivity && UserScreens.shows(h, "烟机滤网"));
        taken.put("is_get", true);
        host.row("rv_prize_list", "烟机滤网").findViewById(R.id.tv_prize_list_to_receive).performClick();
        host.run(30000, h -> "奖品已领取".equals(toastText()));
        assertEquals("奖品已领取", toastText());
    }

    /** The text of the latest toast (the page's toasts carry their own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast instanceof CommonToast ? ((CommonToast) toast).textView.getText().toString() : null;
    }
}
