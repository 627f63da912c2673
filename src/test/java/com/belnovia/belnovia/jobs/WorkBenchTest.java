package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.bastpush.ui.WorkBenchActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The distributor workbench (issue 9, /view/workBench): an employee's workbench shows the coins earned that the
 * shop holds, what they are worth, and the tabs of the orders the employee brought.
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

        ARouter.getInstance().build("/view/workBench").navigation(host.current);
        host.run(30000, h -> h.current instanceof WorkBenchActivity && h.texts().contains("1,200"));
        // the coins earned (and what they are worth in yuan) and the performance tabs of the orders brought
        assertTrue(host.texts().toString(), host.texts().contains("1,200") && host.texts().contains("12.00"));
        assertTrue(host.texts().toString(), host.texts().contains("商城订单") && host.texts().contains("本月"));
    }
}
