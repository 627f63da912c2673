package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.ui.ExchangeCartListActivity;
import com.belnovia.belnovia.business.exchangezone.exchangelist.model.ExchangeListBean;
import com.belnovia.belnovia.business.exchangezone.exchangelist.ui.ExchangeListActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The exchange zone: its link (belnovia://view/exChangeList) opens the add-on goods the shop API offers
 * at exchange prices; the price sort lists them from low to high, and a second tap from high to low; a goods card's
 * add button opens the SKU sheet, whose confirm puts the goods in the zone's cart and shows its count below; its 换购车
 * button opens the exchange cart (/view/exChangeCartList) with the goods picked and the price of those selected.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeZoneTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static String first() {
        ExchangeListActivity zone = (ExchangeListActivity) host.current;
        return zone.adapter.getData().isEmpty() ? "" : ((ExchangeListBean.ListBean) zone.adapter.getData().get(0)).getGoodsName();
    }

    @Test
    public void theZoneListsItsGoodsByPriceAndItsCart() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/exChangeList", "");
        host.run(30000, h -> h.current instanceof ExchangeListActivity && UserScreens.shows(h, "燃气灶支架"));
        assertEquals("燃气灶支架", first());

        assertTrue(host.tap("rl_exchange_list_sales_price"));
        host.run(30000, h -> "油烟机清洁剂".equals(first()));
        assertEquals("油烟机清洁剂", first());
        assertTrue(host.tap("rl_exchange_list_sales_price"));
        host.run(30000, h -> "燃气软管".equals(first()));
        assertEquals("燃气软管", first());
        assertEquals(3, ((ExchangeListActivity) host.current).adapter.getData().size());

        // The first card, 燃气软管, into the zone's cart through its add button and the SKU sheet.
        assertTrue(host.tap("tv_exchange_list_add_cart"));
        host.run(30000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue(host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> UserScreens.shows(h, "已选1件"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "已选1件") && UserScreens.shows(host, "19.90元"));
        assertEquals("[E2003]", host.shop().exchangeZone.cart.keySet().toString());
        assertEquals(1, host.shop().exchangeZone.cart.get("E2003").getIntValue("qty"));

        assertTrue(host.tapText("换购车"));
        host.run(30000, h -> h.current instanceof ExchangeCartListActivity && UserScreens.shows(h, "燃气软管"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "燃气软管") && UserScreens.shows(host, "19.90"));
    }
}
