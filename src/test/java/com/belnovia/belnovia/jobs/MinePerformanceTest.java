package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.performance.ui.MinePerformanceActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A distributor's product volume (the shop's link belnovia://view/mine_performance): the month's personal
 * volume the shop works out from the customers' orders of the month, a returned one left out, and the volume of
 * all months.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePerformanceTest {

    private static final String PHONE = "13800000032";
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
    public void theMonthsVolumeAndAllMonths() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        long now = System.currentTimeMillis() / 1000L;
        shop.addCustomer(PHONE, "801", "小吴", "13900000801", now - 90L * 86400L);
        shop.addCustomerOrder(PHONE, "801", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS801", "120.00", 1800, false, now - 70L * 86400L);
        shop.addCustomerOrder(PHONE, "801", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS802", "99.00", 1500, false, now - 60);
        shop.addCustomerOrder(PHONE, "801", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS803", "30.00", 400, true, now - 30);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/mine_performance", "");
        host.run(30000, h -> h.current instanceof MinePerformanceActivity && h.texts().contains("99.00"));
        MinePerformanceActivity page = (MinePerformanceActivity) host.current;
        assertEquals("99.00", page.personText.getText().toString());
        assertEquals("219.00", page.personAllText.getText().toString());
        assertTrue(host.texts().toString(), host.texts().contains("用户0032") && UserScreens.shows(host, "用户ID："));
    }
}
