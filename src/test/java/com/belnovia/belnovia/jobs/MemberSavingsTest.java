package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.economize.ui.EconomizeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a member saved (the shop's link belnovia://view/economizeRecord): the savings of today and in all
 * that the shop sums from the member's orders, the orders saved on, newest first, and the page's explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberSavingsTest {

    private static final String PHONE = "13800000021";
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
    public void theSavingsOfTheMembersOrders() throws Exception {
        ShopApiStandIn shop = host.shop();
        long now = System.currentTimeMillis() / 1000L;
        shop.members.save(PHONE, "MO2001", now - 400L * 86400L, "30.00");
        shop.members.save(PHONE, "MO2002", now - 60, "12.50");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/economizeRecord?economize_user_level=3", "");
        host.run(30000, h -> h.current instanceof EconomizeActivity && UserScreens.shows(h, "MO2001"));
        EconomizeActivity page = (EconomizeActivity) host.current;
        assertEquals("12.50", page.todayPriceView.getText().toString());
        assertEquals("42.50", page.totalPriceView.getText().toString());
        assertEquals("MO2002", page.adapter.items.get(0).getOno());
        assertTrue(host.texts().toString(), UserScreens.shows(host, "订单编号：MO2002"));

        assertTrue(host.tap("tv_app_economize_explain"));
        host.run(3000, h -> UserScreens.shows(h, "会员价"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "按会员价结算"));
    }
}
