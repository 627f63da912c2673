package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.spellgroup.detail.ui.MySpellGroupDetailActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.CheckGroupOrderActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.MySpellGroupActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My group buys: a shop link to my group buys (belnovia://view/mySpellGroup) lists the groups the user
 * started, each with its goods, group price and state; a started group's 查看团单 opens the group with its state, the
 * places still open and its members, the user as its leader; the group's link (belnovia://view/mySpellGroupDetail)
 * opens its page with the goods, its group price, the places still open and the invite button.
 */
@RunWith(RobolectricTestRunner.class)
public class MySpellGroupTest {

    private static final String PHONE = "13800000003";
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
    public void aStartedGroupShowsItsMembers() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(1004, 1);
        // the order the user placed from the group buy's 发起拼团, paid
        shop.orders.get(ono).pintuanType = 1;
        shop.markPaid(ono);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/mySpellGroup", "");
        host.run(30000, h -> h.current instanceof MySpellGroupActivity && UserScreens.shows(h, "恒温燃气热水器 16L"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "拼团中") && UserScreens.shows(host, "我发起的"));
        assertTrue(host.tapText("查看团单"));

        host.run(30000, h -> h.current instanceof CheckGroupOrderActivity && UserScreens.shows(h, "138****0003"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "还差 2 人成团") && UserScreens.shows(host, "团长"));

        // the group's own page, as its share link opens it
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/mySpellGroupDetail?applyId=1", "");
        host.run(30000, h -> h.current instanceof MySpellGroupDetailActivity && UserScreens.shows(h, "邀请好友参团"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "恒温燃气热水器 16L") && UserScreens.shows(host, "2299.00")
                && UserScreens.shows(host, "人成团，剩余"));
    }
}
