package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.newcomers.ui.NewComersActivity;
import com.belnovia.belnovia.business.seckill.seckilllist.ui.SecKillListActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.pushlib.PushManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Promotions: the flash sale, bargain, pre-sale and newcomer pages each show the goods the shop runs them on;
 * a full reduction's goods page shows its words, its goods and its detail, and what the cart holds of them. The flash
 * sale list's goods is bought at the flash price, and a reminder set for its session to come.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        // a second newcomer price, on a water heater (the first is on a stove)
        long now = System.currentTimeMillis() / 1000;
        host.shop().promotions.add(new ShopApiStandIn.Promotion(902, "newcomer", 1004, "2399.00", now - 86400, now + 30 * 86400, 10, 0));
        // the user's default address, for the flash sale's order
        JSONObject address = new JSONObject();
        address.put("address_id", 191L);
        address.put("name", "王五");
        address.put("mobile", "13800000019");
        address.put("address", "示例路9号");
        address.put("province_id", 33L);
        address.put("province_name", "浙江省");
        address.put("city_id", 3301L);
        address.put("city_name", "杭州市");
        address.put("district_id", 330106L);
        address.put("district_name", "西湖区");
        address.put("street_id", 330106001L);
        address.put("street_name", "北山街道");
        address.put("is_default", 1);
        host.shop().addresses.computeIfAbsent("13800000019", k -> new ArrayList<>()).add(address);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        GoodsScreens.printRequests(host);
        host.stopServers();
    }

    @Test
    public void eachPromotionPageShowsItsGoods() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(opens("/view/seckill", "SecKillListActivity", "嵌入式双眼燃气灶"));
        assertTrue(opens("/view/bargainList", "BargainListActivity", "侧吸式油烟机"));
        assertTrue(opens("/view/fullPreSale", "PreSaleActivity", "恒温燃气热水器 16L"));
        assertTrue(opens("/view/newCustomerGoodsList", "NewComersActivity", "台式燃气灶"));
        theNewcomersCategories();

        // the full reduction's goods page
        theFullReductionsGoodsPage();

        // the flash sale list's goods bought, and a reminder of its session to come
        theFlashSale();
    }

    private static boolean opens(String route, String activity, String goods) throws Exception {
        ARouter.getInstance().build(route).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, activity, goods));
        return GoodsScreens.shows(host, activity, goods);
    }

    /**
     * The newcomer page shows the shop's description and the categories' strip; a category from the strip, or from the
     * 全部 pop-up, narrows the goods to it.
     */
    private static void theNewcomersCategories() throws Exception {
        host.run(30000, h -> GoodsScreens.shows(h, "NewComersActivity", "恒温燃气热水器 16L") && GoodsScreens.shows(h, "NewComersActivity", "热水器"));
        assertTrue("its description", GoodsScreens.shows(host, "NewComersActivity", host.shop().newcomerDescription));
        assertTrue("the strip", GoodsScreens.shows(host, "NewComersActivity", "厨房电器"));
        assertTrue(host.tapText("热水器"));
        host.run(30000, h -> !GoodsScreens.shows(h, "NewComersActivity", "台式燃气灶"));
        assertTrue("the water heater's category", GoodsScreens.shows(host, "NewComersActivity", "恒温燃气热水器 16L"));
        assertFalse("no stove", GoodsScreens.shows(host, "NewComersActivity", "台式燃气灶"));

        // the 全部 pop-up lists the categories too
        assertTrue(host.tap("ll_tag_all"));
        host.run(2000, h -> ((NewComersActivity) h.current).tagPopWindow.isShowing());
        View kitchen = ProgramHost.findText(((NewComersActivity) host.current).tagPopWindow.getContentView(), "厨房电器");
        assertTrue("the pop-up's kitchen category", kitchen != null && kitchen.performClick());
        host.run(30000, h -> GoodsScreens.shows(h, "NewComersActivity", "台式燃气灶"));
        assertTrue("the stove's category", GoodsScreens.shows(host, "NewComersActivity", "台式燃气灶"));
        assertFalse("no water heater", GoodsScreens.shows(host, "NewComersActivity", "恒温燃气热水器 16L"));
    }

    /**
     * The full reduction's goods page, opened from its row on a goods' detail: its words over the goods it runs on, its
     * detail sheet with its time; a goods put in the cart from the page counts towards it in the page's bottom bar.
     */
    private static void theFullReductionsGoodsPage() throws Exception {
        assertTrue(host.login("13800000019"));
        String words = host.shop().fullPromotions.words(host.shop().fullPromotions.promotions.get(0));
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", words + ";"));
        assertTrue(host.tap("ll_ll_goods_detail_addition_privilege_container"));
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", words) && GoodsScreens.shows(h, "SearchResultActivity", "嵌入式双眼燃气灶"));
        assertTrue("its words", GoodsScreens.shows(host, "SearchResultActivity", words));
        assertTrue("its goods", GoodsScreens.shows(host, "SearchResultActivity", "嵌入式双眼燃气灶"));
        assertFalse("no goods it does not run on", GoodsScreens.shows(host, "SearchResultActivity", "侧吸式油烟机"));

        // its detail sheet: its words and its time
        assertTrue(host.tap("tv_goods_list_activity_header_expand"));
        host.run(2000, h -> h.showsFragment("PromotionDetailDialog") && h.texts().contains(words));
        assertTrue(host.texts().contains(words));
        assertTrue("its time", host.texts().stream().anyMatch(t -> t.matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d - .*")));
        assertTrue(host.tap("tv_app_help_and_service_detail_close"));

        // the stove put in the cart from the page: 1299.00 of the 2000.00 it needs
        android.view.View stove = host.row("list", "嵌入式双眼燃气灶");
        stove.findViewById(GoodsScreens.id(host, "tv_app_goods_list_pivilege_add_chart")).performClick();
        host.run(30000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", words + "，还差701.00元"));
        assertTrue("the bar says how far the cart is", GoodsScreens.shows(host, "SearchResultActivity", words + "，还差701.00元"));
        assertTrue("what its goods there come to", GoodsScreens.shows(host, "SearchResultActivity", "已选购商品 ¥1299.00"));
    }

    /**
     * The flash sale list: its sessions' tabs in order of their start; the running session's
     * stove, from its row's 去抢购, opens on its flash sale and is bought at the flash price, the sale's stock going down;
     * in the session to come, the hood's 提醒我 sets the reminder at the shop and the row then offers 取消提醒.
     */
    private static void theFlashSale() throws Exception {
        ShopApiStandIn.Promotion running = host.shop().flashSale(1001, false);
        int stock = running.stock;
        // a third session, on the table stove, started ten minutes ago and added after the others: the tabs still come
        // in order of their start
        long now = System.currentTimeMillis() / 1000;
        host.shop().promotions.add(new ShopApiStandIn.Promotion(503, "spike", 1002, "499.00", now - 600, now + 3600, 5, 0));
        ARouter.getInstance().build("/view/seckill").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "SecKillListActivity", "嵌入式双眼燃气灶") && GoodsScreens.shows(h, "SecKillListActivity", "去抢购"));
        RecyclerView tabs = ((SecKillListActivity) host.current).filterRecyclerView;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown.add(String.valueOf(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_sec_kill_tab_date)).getText()));
        }
        assertEquals("the sessions in order of their start", Arrays.asList(TimeUtil.formatTime(running.startTime * 1000L, "HH:mm"),
                TimeUtil.formatTime((now - 600) * 1000L, "HH:mm"), TimeUtil.formatTime(host.shop().flashSale(1003, true).startTime * 1000L, "HH:mm")), shown);
        assertTrue("the running session's 去抢购", host.tap("tv_sec_kill_list_to_buy"));
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "限时秒杀") && GoodsScreens.stockAnswered(h));
        assertTrue("its flash price", GoodsScreens.shows(host, "GoodsDetailActivity", "秒杀价"));
        assertTrue(host.tap("rl_bottom_goods_detail_buy_now"));
        host.run(30000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("王五"));
        ShopOrders orders = host.shop().shop;
        int placed = orders.orders.size();
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> orders.orders.size() == placed + 1 && h.current.getClass().getSimpleName().equals("PayCompleteActivity"));
        ShopOrders.Order order = new ArrayList<>(orders.orders.values()).get(placed);
        assertEquals(1001, order.lines.get(0).goods.shopGoodsId);
        assertEquals("at the flash price", 99900, order.goodsTotal);
        assertEquals("from the flash sale's stock", stock - 1, running.stock);

        // the session to come: its reminder, once the push service has registered the phone (its device token, as
        // PushManager keeps it)
        SharedPreferencesHelper.getInstance(host.current).putString(PushManager.SP_KEY_DEVICE_TOKEN, "device-13800000019");
        ARouter.getInstance().build("/view/seckill").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "SecKillListActivity", "即将开始"));
        assertTrue(host.tapText("即将开始"));
        host.run(30000, h -> GoodsScreens.shows(h, "SecKillListActivity", "侧吸式油烟机") && GoodsScreens.shows(h, "SecKillListActivity", "提醒我"));
        assertTrue(host.tapText("提醒我"));
        host.run(30000, h -> GoodsScreens.shows(h, "SecKillListActivity", "取消提醒"));
        assertEquals(Boolean.TRUE, host.shop().saleReminders.get("13800000019").get("502:1003"));
        // the hood's detail shows the session to come, its reminder set
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1003).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "开抢"));
        assertTrue("its flash price", GoodsScreens.shows(host, "GoodsDetailActivity", "¥1999.00"));
        assertTrue("its reminder", GoodsScreens.shows(host, "GoodsDetailActivity", "已提醒"));
    }
}
