package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Group buy (issue 7): the group-buy special page shows the goods of the shop's running group buys, with the group size. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        GoodsScreens.printRequests(host);
        host.stopServers();
    }

    @Test
    public void theGroupBuyPageShowsItsGoods() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_mall"));
        host.run(1000, h -> false);
        ARouter.getInstance().build("/view/collageSpecial").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "CollageSpecialActivity", "3人团恒温燃气热水器 16L"));
        assertTrue("the group-buy goods", GoodsScreens.shows(host, "CollageSpecialActivity", "3人团恒温燃气热水器 16L"));
    }
}
