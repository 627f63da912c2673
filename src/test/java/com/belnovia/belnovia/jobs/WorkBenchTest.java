package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.WorkBenchActivity;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The distributor workbench (/view/workBench): an employee's workbench, opened from the user centre's work
 * block, shows the coins earned that the shop holds, what they are worth, and the tabs of the orders the employee
 * brought; its 客户管理 entry opens the customer list.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchTest {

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
    public void anEmployeeSeesTheWorkbench() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        shop.earnCoins(PHONE, 1200, "分享订单佣金");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> ProgramHost.findShown(h.current.getWindow().getDecorView(), R.id.cl_work_info_root) != null);
        assertTrue(host.tap("cl_work_info_root"));
        host.run(30000, h -> h.current instanceof WorkBenchActivity && h.texts().contains("1,200"));
        // the coins earned (and what they are worth in yuan) and the performance tabs of the orders brought
        assertTrue(host.texts().toString(), host.texts().contains("1,200") && host.texts().contains("12.00"));
        assertTrue(host.texts().toString(), host.texts().contains("商城订单") && host.texts().contains("本月"));
        assertTrue(host.tapText("客户管理"));
        host.run(30000, h -> h.current instanceof CustomerManagementActivity);
        assertTrue(host.current instanceof CustomerManagementActivity);
    }
}
