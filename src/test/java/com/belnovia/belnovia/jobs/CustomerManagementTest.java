package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementActivity;
import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementTabBinding;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Customer management: an employee's user centre shows the work block with the number of customers
 * the shop holds for the employee; its customer entry opens customer management (/view/customerManagement),
 * which lists the customers with the orders they placed. Its mall orders' tab lists their orders; an order that brings
 * no commission shows 不结算佣金, whose ⓘ opens the popup telling why.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagementTest {

    private static final String PHONE = "13800000013";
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
    public void anEmployeeSeesTheCustomers() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        long now = System.currentTimeMillis() / 1000L;
        shop.addCustomer(PHONE, "601", "小李", "13900000601", now - 3600);
        shop.addCustomerOrder(PHONE, "601", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS601", "88.00", 800, false, now - 1800);
        shop.addCustomerOrder(PHONE, "601", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OS602", "20.00", 0, false, now - 900)
                .put("order_relation", ShopApiStandIn.ORDER_NO_COMMISSION);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment")
                && "1".equals(((TextView) h.current.findViewById(R.id.tv_my_customer)).getText().toString()));
        assertTrue(host.texts().toString(), "1".equals(((TextView) host.current.findViewById(R.id.tv_my_customer)).getText().toString()));

        assertTrue(host.tap("cons_work_manager_three"));
        host.run(30000, h -> h.current instanceof CustomerManagementActivity && UserScreens.shows(h, "小李"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "小李") && UserScreens.shows(host, "已购买2单"));

        // the first commit hides the tab bar (R.id.tb) its tabs sit in, so the mall orders' tab gets its click as it would
        CustomerManagementActivity page = (CustomerManagementActivity) host.current;
        assertTrue(((AppFragmentCustomerManagementTabBinding) page.managementFragment.binding).shopRl.performClick());
        host.run(30000, h -> UserScreens.shows(h, "OS602") && UserScreens.shows(h, "不结算佣金"));
        assertTrue(host.tapText("?"));
        host.run(5000, h -> UserScreens.shows(h, "不结算佣金。"));
        assertTrue(host.texts().toString(), page.popupWindow.isShowing()
                && UserScreens.shows(host, "不是好友通过你的分享下单"));
    }
}
