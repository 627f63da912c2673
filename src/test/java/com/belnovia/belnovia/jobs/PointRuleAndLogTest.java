package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.PointRuleActivity;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.ui.MyPointDetailActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The points rule and log (from my points /view/pointIndex): the title bar's rule opens the shop's points
 * rule (/view/pointRule); the detail entry opens the month's points coming in and going out
 * (/view/pointInfoList) with the balance the shop holds and the points about to expire (the rule's year ends within 30 days).
 */
@RunWith(RobolectricTestRunner.class)
public class PointRuleAndLogTest {

    private static final String PHONE = "13800000033";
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
    public void theRuleAndTheMonthsPoints() throws Exception {
        ShopApiStandIn shop = host.shop();
        long now = System.currentTimeMillis() / 1000L;
        // 40 points earned 350 days ago: their year ends in 15 days; the exchange below takes 20 of them
        shop.pointRecords.change(PHONE, 40, "每日签到", "连续签到奖励", now - 350 * 86400L);
        shop.pointRecords.change(PHONE, 50, "每日签到", "连续签到奖励", now - 120);
        shop.pointRecords.change(PHONE, -20, "积分兑换", "兑换优惠券", now - 60);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/pointIndex").navigation(host.current);
        host.run(30000, h -> h.current instanceof MyPointActivity && "70".equals(((MyPointActivity) h.current).availablePointView.getText().toString()));
        // the 20 left of the old points are about to expire
        assertEquals("20", ((MyPointActivity) host.current).effectivePointView.getText().toString());
        assertTrue(host.tapText("积分规则"));
        host.run(30000, h -> h.current instanceof PointRuleActivity && UserScreens.shows(h, "每日签到、完成任务可获得积分"));
        host.current.finish();
        host.run(5000, h -> h.current instanceof MyPointActivity);

        assertTrue(host.tap("tv_my_point_detail_button"));
        host.run(30000, h -> h.current instanceof MyPointDetailActivity && h.texts().contains("兑换优惠券"));
        MyPointDetailActivity log = (MyPointDetailActivity) host.current;
        assertEquals("70", log.availablePointView.getText().toString());
        assertEquals("即将过期", "20", log.invalidPointView.getText().toString());
        assertTrue(UserScreens.shows(host, "即将过期"));
        assertTrue(host.texts().toString(), host.texts().contains("积分兑换") && host.texts().contains("20"));
        assertEquals(2, log.adapter.getData().size());
    }
}
