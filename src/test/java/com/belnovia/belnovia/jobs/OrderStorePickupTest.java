package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.shopapi.ShopGoodsPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pick the goods up at a store: the order confirmation of a shop with stores offers pickup; with the phone
 * located it takes the first of the shop's stores at the fix; switched on, its store row opens the store list at that
 * store's region, where the buyer picks a store, agrees to the pickup rules and confirms; the order confirmation then
 * names the store and its address.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStorePickupTest {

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
    public void pickAStoreForPickupFromTheOrderConfirmation() throws Exception {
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
        host.shop().goodsPages.stores.put(1L, Arrays.asList(
                ShopGoodsPages.store(7001, "西湖门店", 33, "浙江省", 3301, "杭州市", 330106, "西湖区", "北山街1号", "30.26", "120.15"),
                ShopGoodsPages.store(7002, "文三路门店", 33, "浙江省", 3301, "杭州市", 330106, "西湖区", "文三路88号", "30.28", "120.13")));
        host.shop().shop.addToCart(102, 1);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        // Not located yet: pickup has no store and can't be submitted; switched back to delivery, the order can be.
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥199.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("到店自提"));
        OrderConfirmActivity unlocated = (OrderConfirmActivity) host.current;
        assertTrue(host.tap("switch_app_select_store"));
        host.run(30000, h -> h.texts().contains("请选择提货门店") && !unlocated.submitButton.isEnabled());
        assertTrue(host.tap("switch_app_select_store"));
        host.run(30000, h -> h.texts().contains("张三"));
        assertTrue("submit enabled for delivery", unlocated.submitButton.isEnabled());
        unlocated.finish();
        host.run(2000, h -> !(h.current instanceof OrderConfirmActivity));
        host.current.finish();
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("MainActivity"));

        // The phone is located (in 上城区) and the home relocates: the confirmation asks the shop for the stores at the fix.
        ProgramHost.locate(30.2741, 120.1551, "浙江省", "杭州市", "上城区");
        assertTrue(host.tap("ll_home_site"));
        host.run(30000, h -> h.shop().requestLog.stream().anyMatch(r -> r.startsWith("/user/v1/area/ApiArea/getSiteByLoca") && r.contains("30.2741")));
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥199.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("到店自提"));
        assertTrue(host.tap("switch_app_select_store"));
        host.run(30000, h -> ((OrderConfirmActivity) h.current).storeLayout.isShown());
        assertTrue("the stores at the fix", host.shop().requestLog.stream()
                .anyMatch(r -> r.startsWith("/goods/v2/goods/node") && r.contains("\"lat\":\"30.2741\"")));
        assertTrue("the first store at the fix is taken", host.texts().contains("西湖门店"));
        // the stores the shop sent keep through serialization, as a hand-off in an intent or bundle does it
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(((OrderConfirmActivity) host.current).model.storeListResult.getValue());
        StoreListBean kept = (StoreListBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("西湖门店", kept.getList().get(0).getName());
        assertTrue(host.tap("rl_app_confirm_order_store"));
        host.run(30000, h -> GoodsScreens.shows(h, "StoreListActivity", "文三路门店"));
        assertTrue(host.tapText("文三路门店"));
        assertTrue(host.tap("icon_store_list_select"));
        assertTrue(host.tap("btn_store_list_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("文三路门店"));
        assertTrue(host.texts().toString(), host.texts().contains("文三路门店"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("文三路88号"));
    }
}
