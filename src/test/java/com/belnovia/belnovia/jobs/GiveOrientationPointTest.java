package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.point.givepoint.ui.GiveOrientationPointActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points given to one registered user (the shop's link belnovia://view/giveOrientationPoint with the
 * user's avatar, name, number and id): the page shows the receiver and the points the user can give; the points
 * typed and confirmed move from the user's balance to the receiver's.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveOrientationPointTest {

    private static final String PHONE = "13800000036";
    private static final String RECEIVER = "13900000903";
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
    public void pointsGivenToTheReceiver() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.pointRecords.change(PHONE, 60, "每日签到", "签到奖励", System.currentTimeMillis() / 1000L - 600);
        shop.userIds.put(RECEIVER, 20903L);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/giveOrientationPoint?nick_name_key=小郑"
                + "&register_num_key=139****0903&register_user_id_key=20903&avatar_url_key=", "");
        host.run(30000, h -> h.current instanceof GiveOrientationPointActivity && h.texts().contains("60"));
        assertTrue(host.texts().toString(), host.texts().contains("小郑") && host.texts().contains("139****0903"));
        assertTrue(host.type("et_send_orientation_point_value", "15"));
        assertTrue(host.tap("tv_give_point_bottom_button"));
        host.run(3000, h -> h.texts().contains("确定发送15积分吗？"));
        assertTrue(host.tapText("确定"));
        host.run(30000, h -> !(h.current instanceof GiveOrientationPointActivity));
        assertEquals(45, (int) shop.points.get(PHONE));
        assertEquals(15, (int) shop.points.get(RECEIVER));
    }
}
