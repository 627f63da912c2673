package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.equities.ui.VipEquitiesActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP benefits (the shop's link belnovia://view/vipEquities): a VIP sees the VIP goods the shop lists,
 * with their price, what they are worth and what sharing each earns; an ordinary member is offered the upgrade
 * and buys them instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VipEquitiesTest {

    private static final String PHONE = "13800000022";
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
    public void theVipGoodsAndTheUpgrade() throws Exception {
        host.shop().members.levels.put(PHONE, 2);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/vipEquities", "");
        host.run(30000, h -> h.current instanceof VipEquitiesActivity && UserScreens.shows(h, "会员专享燃气灶"));
        assertTrue(host.texts().toString(), host.texts().contains("分享赚钱") && host.texts().contains("分享赚65.00")
                && host.texts().contains("售价：1299.00") && host.texts().contains("价值：200.00"));

        // an ordinary member: the upgrade
        host.shop().members.levels.put(PHONE, 1);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/vipEquities", "");
        host.run(30000, h -> h.current instanceof VipEquitiesActivity && h.texts().contains("升级会员")
                && UserScreens.shows(h, "会员专享热水器"));
        assertTrue(host.texts().toString(), host.texts().contains("立即购买") && !host.texts().contains("分享赚钱"));
    }
}
