package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.bastpush.ui.WorkBenchActivity;
import com.belnovia.belnovia.business.usercenter.customer.ui.MyYeJiActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My performance: an employee's performance page (/view/myPerformance, MyYeJiActivity) shows the
 * commission that the customers' orders brought, the order counts of its tabs and the orders of its mall tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPerformanceTest {

    private static final String PHONE = "13800000012";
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
    public void anEmployeeSeesThePerformance() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        long now = System.currentTimeMillis() / 1000L;
        shop.addCustomer(PHONE, "501", "小王", "13900000501", now - 3600);
        shop.addCustomerOrder(PHONE, "501", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS501", "99.00", 1500, false, now - 1800);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/workBench").navigation(host.current);
        host.run(30000, h -> h.current instanceof WorkBenchActivity && h.texts().contains("我的业绩"));
        assertTrue(host.tapText("我的业绩"));
        host.run(30000, h -> h.current instanceof MyYeJiActivity && UserScreens.shows(h, "OS501"));
        // the commission (and what it is worth in yuan), the mall orders' tab with the customer's order
        assertTrue(host.texts().toString(), host.texts().contains("1500") && UserScreens.shows(host, "¥15.00"));
        assertTrue(host.texts().toString(), host.texts().contains("商城订单(1)") && UserScreens.shows(host, "OS501"));
    }
}
