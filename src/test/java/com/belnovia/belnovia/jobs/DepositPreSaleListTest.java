package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The deposit pre-sale list (issue 46): the program's link to it opens the list of the shop's goods sold on a
 * deposit, each with its deposit, its pre-sale price and what is left to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositPreSaleListTest {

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
    public void listsTheGoodsSoldOnADeposit() throws Exception {
        host.startToMain(new boolean[1]);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/depositPresaleList?component_id=deposit1&title=定金预售", "");
        host.run(30000, h -> GoodsScreens.shows(h, "DepositPreSaleActivity", "预售 智能油烟机"));
        assertTrue("the goods", GoodsScreens.shows(host, "DepositPreSaleActivity", "预售 智能油烟机"));
        assertTrue("its deposit", GoodsScreens.shows(host, "DepositPreSaleActivity", "100.00"));
        assertTrue("its price", GoodsScreens.shows(host, "DepositPreSaleActivity", "预售价¥2599.00起"));
        assertTrue("what is left", GoodsScreens.shows(host, "DepositPreSaleActivity", "尾款 ¥2499.00"));
    }
}
