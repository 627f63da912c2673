package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.coin.ui.MyCoinActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coin profits: an employee's user centre shows the coins the shop API holds; its coin entry opens my
 * coins (/view/coinProfits) with the usable coins and the log of what was earned.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinProfitsTest {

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
    public void anEmployeeSeesTheCoinsEarned() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        shop.earnCoins(PHONE, 1200, "分享订单佣金");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> ProgramHost.findText(h.current.getWindow().getDecorView(), "1200") != null);
        assertTrue("the employee's coins", host.texts().contains("1200"));

        assertTrue(host.tap("ll_user_center_gold_coin"));
        host.run(30000, h -> h.current instanceof MyCoinActivity && UserScreens.shows(h, "分享订单佣金")
                && "1200".equals(((MyCoinActivity) h.current).currentAmountView.getText().toString()));
        MyCoinActivity coins = (MyCoinActivity) host.current;
        assertEquals("1200", coins.currentAmountView.getText().toString());
        assertTrue(host.texts().contains("分享订单佣金"));
    }
}
