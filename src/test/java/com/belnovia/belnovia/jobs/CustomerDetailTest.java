package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui.CustomerDetailActivity;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A customer's detail: in customer management a tapped customer opens the detail
 * (/view/customerDetail) with what the customer spent in all, the orders and the commission they brought, a
 * returned order's commission left out.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {

    private static final String PHONE = "13800000027";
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
    public void aCustomersOrdersAndCommission() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        long now = System.currentTimeMillis() / 1000L;
        shop.addCustomer(PHONE, "701", "小周", "13900000701", now - 7200);
        shop.addCustomer(PHONE, "702", "小吴", "13900000702", now - 7000);
        shop.addCustomerOrder(PHONE, "701", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS701", "99.00", 1500, false, now - 3600);
        shop.addCustomerOrder(PHONE, "701", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS702", "50.00", 700, true, now - 1800);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment") && h.tap("cons_work_manager_three"));
        host.run(30000, h -> h.current instanceof CustomerManagementActivity && UserScreens.shows(h, "小周"));

        assertTrue(host.tapText("小周"));
        host.run(30000, h -> h.current instanceof CustomerDetailActivity && UserScreens.shows(h, "OS702"));
        CustomerDetailActivity page = (CustomerDetailActivity) host.current;
        assertEquals("149.00", ((TextView) page.findViewById(R.id.tv_app_customer_detail_consumption_total)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_app_customer_detail_order_total)).getText().toString());
        assertEquals("1500", ((TextView) page.findViewById(R.id.tv_app_customer_detail_earnings_total)).getText().toString());
        assertTrue(host.texts().toString(), host.texts().contains("小周") && host.texts().contains("139****0701")
                && host.texts().contains("已退货") && UserScreens.shows(host, "OS701"));

        // a customer who has bought nothing: the total is the real 0.00
        page.onBackPressed();
        host.run(30000, h -> h.current instanceof CustomerManagementActivity && h.tapText("小吴"));
        host.run(30000, h -> h.current instanceof CustomerDetailActivity && h.current != page && UserScreens.shows(h, "小吴"));
        assertEquals("0.00", ((TextView) host.current.findViewById(R.id.tv_app_customer_detail_consumption_total)).getText().toString());
    }
}
