package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.CheckGroupOrderActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.MySpellGroupActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Start a group buy: a goods of the group-buy page opens with the group bottom bar; its group button,
 * confirmed on the SKU sheet, opens the order confirmation, and submitting places a group order at the group
 * price at the shop (left unpaid). Once paid, a second user joins the group from the goods detail's open groups, and
 * the full group shows 拼团成功 in both users' group buys.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyOrderTest {

    private static final String PHONE = "13800000003";
    private static final String SECOND = "13800000004";
    private static final String THIRD = "13800000005";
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

    /** An address of this user to send goods to, its default. */
    private static void addAddress(String phone, long id, String name) {
        JSONObject address = new JSONObject();
        address.put("address_id", id);
        address.put("name", name);
        address.put("mobile", phone);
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
        host.shop().addresses.computeIfAbsent(phone, k -> new ArrayList<>()).add(address);
    }

    @Test
    public void startAGroupAndConfirmTheOrder() throws Exception {
        addAddress(PHONE, 101L, "张三");
        // the group buy is one of two
        List<ShopApiStandIn.Promotion> promotions = host.shop().promotions;
        for (int i = 0; i < promotions.size(); i++) {
            ShopApiStandIn.Promotion group = promotions.get(i);
            if ("group".equals(group.type) && group.shopGoodsId == 1004) {
                promotions.set(i, new ShopApiStandIn.Promotion(group.id, group.type, 1004, group.price, group.startTime, group.endTime, group.stock, 2));
            }
        }
        startAGroupOf(THIRD);
        host.startToMain(new boolean[1]);
        assertTrue(host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_mall"));
        ARouter.getInstance().build("/view/collageSpecial").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "CollageSpecialActivity", "2人团恒温燃气热水器 16L"));
        assertTrue(host.tapText("2人团恒温燃气热水器 16L"));
        host.run(30000, h -> h.showsFragment("GoodsDetailBottomGroupSaleFragment") && GoodsScreens.stockAnswered(h));
        assertTrue("group bottom bar", host.showsFragment("GoodsDetailBottomGroupSaleFragment"));
        assertTrue(host.tap("rl_bottom_goods_detail_buy_group"));
        host.run(3000, h -> h.showsFragment("TelsaTiaGroupBuyBottomFragment"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_group_buy_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("张三"));
        assertTrue(host.texts().toString(), host.texts().contains("张三"));
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        ShopOrders shop = host.shop().shop;
        host.run(30000, h -> shop.orders.size() == 2);
        ShopOrders.Order order = new ArrayList<>(shop.orders.values()).get(1);
        assertEquals("a group order, started by the user", 1, order.pintuanType);
        assertEquals(1004, order.lines.get(0).goods.shopGoodsId);
        assertEquals(229900, order.goodsTotal);
        assertEquals(ShopOrders.STATUS_UNPAID, order.status);
        joinTheGroup(order);
    }

    /** A group another user started and paid earlier, placed as that user's app places it: the oldest open group of 1004. */
    private static void startAGroupOf(String phone) throws Exception {
        host.shop().sessions.put("token-" + phone, phone);
        URL submit = new URL(System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + "/order/v2_order_placing/submit");
        HttpURLConnection connection = (HttpURLConnection) submit.openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{token:'token-" + phone + "',shop_goods_id:1004,qty:1,pintuan_type:1}").getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        host.shop().shop.markPaid(JSON.parseObject(answer).getJSONObject("data").getString("ono"));
    }

    /** The user signed in logs out in the settings, and the user of this phone logs in. */
    private static void switchTo(String phone) throws Exception {
        ARouter.getInstance().build("/view/settings").navigation(host.current);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SettingActivity"));
        assertTrue(host.tap("tv_app_setting_logout"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MainActivity"));
        assertTrue(host.login(phone));
    }

    /**
     * The group, once paid, is open on the goods detail (还差 1 人), below another user's older one; a second user joins it
     * from there (its second row) and pays, and both users' group buys show it done (拼团成功), with both members.
     */
    private static void joinTheGroup(ShopOrders.Order started) throws Exception {
        ShopOrders shop = host.shop().shop;
        // the pay channel is outside the shop: the order paid there
        shop.markPaid(started.ono);
        addAddress(SECOND, 102L, "李四");
        switchTo(SECOND);
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1004).navigation(host.current);
        host.run(30000, h -> h.showsFragment("GoodsDetailBottomGroupSaleFragment") && GoodsScreens.shows(h, "GoodsDetailActivity", "1人")
                && GoodsScreens.stockAnswered(h));
        // the group is the list's second row, below the older one; the user scrolls to it
        host.run(30000, h -> groupRows(h).getAdapter().getItemCount() == 2);
        host.run(3000, h -> { h.scrollDown(R.id.group_sale_recyclerview); return groupRows(h).findViewHolderForAdapterPosition(1) != null; });
        groupRows(host).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_go_to_group_buy).performClick();
        host.run(3000, h -> h.showsFragment("TelsaTiaGroupBuyBottomFragment"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_group_buy_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("李四"));
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> shop.orders.size() == 3);
        ShopOrders.Order joined = new ArrayList<>(shop.orders.values()).get(2);
        assertEquals("a group order, joining a group", 2, joined.pintuanType);
        shop.markPaid(joined.ono);

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/mySpellGroup", "");
        host.run(30000, h -> h.current instanceof MySpellGroupActivity && h.tapText("我参与的"));
        host.run(30000, h -> h.current instanceof MySpellGroupActivity && UserScreens.shows(h, "拼团成功"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "恒温燃气热水器 16L"));

        switchTo(PHONE);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/mySpellGroup", "");
        host.run(30000, h -> h.current instanceof MySpellGroupActivity && UserScreens.shows(h, "拼团成功"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "我发起的") && host.tapText("查看团单"));
        host.run(30000, h -> h.current instanceof CheckGroupOrderActivity && UserScreens.shows(h, "138****0004"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "138****0003") && UserScreens.shows(host, "团长"));
    }

    /** The goods detail's open groups, oldest first. */
    private static RecyclerView groupRows(ProgramHost h) {
        return h.current.findViewById(R.id.group_sale_recyclerview);
    }
}
