package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointActivity;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points and the points mall: my points (/view/pointIndex) show the points the shop API holds and the
 * goods they buy; its "more" entry opens the points mall (/view/pointExchange), where a coupon exchanged for
 * points takes them on the server and gives the user the coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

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
    public void myPointsOpenTheMallWhereACouponIsExchangedForPoints() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.points.put(PHONE, 45);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/pointIndex").navigation(host.current);
        host.run(30000, h -> h.current instanceof MyPointActivity && UserScreens.shows(h, "燃气灶清洁套装"));
        assertEquals("45", ((MyPointActivity) host.current).availablePointView.getText().toString());

        assertTrue(host.tap("tv_use_more_point"));
        host.run(30000, h -> h.current instanceof PointExchangeActivity
                && UserScreens.shows(h, "积分兑换满100减15券"));
        PointExchangeActivity mall = (PointExchangeActivity) host.current;
        assertEquals("45", mall.tvTotalPoint.getText().toString());
        assertEquals(5, mall.goodsList.size());

        assertTrue(host.tap("btn"));
        host.run(2000, h -> h.showsFragment("PointExchangeCouponListReceiveDialogFragment"));
        assertTrue(host.tap("confirm"));
        host.run(30000, h -> shop.points.get(PHONE) == 35 && !shop.coupons.getOrDefault(PHONE, java.util.List.of()).isEmpty());
        assertEquals(35, (int) shop.points.get(PHONE));
        assertEquals("积分兑换满50减5券", shop.coupons.get(PHONE).get(0).name);
    }
}
