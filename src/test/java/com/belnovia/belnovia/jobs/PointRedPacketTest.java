package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.point.getpointdetail.ui.GetPointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.givepoint.ui.GivePointActivity;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.ui.GivePointDetailActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.PointRecords;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points red packets (the shop's links belnovia://view/givePoint, givePointDetail, getPointDetail): the user
 * puts points in a packet of three equal shares; the shop takes them from the balance and the packet is shared as
 * the shop's point_packet share; the packet's detail lists the friends who took shares; a friend's packet the user
 * took a share of shows what the user got.
 */
@RunWith(RobolectricTestRunner.class)
public class PointRedPacketTest {

    private static final String PHONE = "13800000035";
    private static final String FRIEND = "13900000901";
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
    public void aPacketSentTakenAndOneReceived() throws Exception {
        ShopApiStandIn shop = host.shop();
        long now = System.currentTimeMillis() / 1000L;
        shop.pointRecords.change(PHONE, 100, "每日签到", "签到奖励", now - 600);
        shop.pointRecords.change(FRIEND, 40, "每日签到", "签到奖励", now - 600);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/givePoint", "");
        host.run(30000, h -> h.current instanceof GivePointActivity && h.texts().contains("100"));
        assertTrue(host.type("et_point_red_packet_count", "3"));
        assertTrue(host.type("et_point_value", "10"));
        assertTrue(host.texts().toString(), host.texts().contains("30"));
        assertTrue(host.tap("tv_give_point_bottom_button"));
        host.run(3000, h -> h.texts().contains("确定发送30积分吗？"));
        assertTrue(host.tapText("确定"));
        host.run(30000, h -> !h.shop().shares.requests.isEmpty() && h.showsFragment("ShareDialogFragment"));
        PointRecords.Packet packet = shop.pointRecords.packets.get("PK1");
        assertEquals(30, packet.total);
        assertEquals(3, packet.number);
        assertEquals(70, (int) shop.points.get(PHONE));
        assertEquals("point_packet", shop.shares.requests.get(0).getString("share_type"));

        // two friends take their shares in the shared mini program
        shop.pointRecords.take("PK1", FRIEND);
        shop.pointRecords.take("PK1", "13900000902");
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/givePointDetail?third_order_no=PK1", "");
        host.run(30000, h -> h.current instanceof GivePointDetailActivity && h.texts().contains("2/3"));
        assertTrue(host.texts().toString(), host.texts().contains("用户0901") && host.texts().contains("用户0902")
                && host.texts().contains("30 积分"));

        // a friend's packet the user took a share of
        PointRecords.Packet friends = shop.pointRecords.send(FRIEND, 20, 2, 2, "一起赚积分");
        shop.pointRecords.take(friends.id, PHONE);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/getPointDetail?third_order_no=" + friends.id, "");
        host.run(30000, h -> h.current instanceof GetPointDetailActivity && h.texts().contains("用户0901的积分红包"));
        assertTrue(host.texts().toString(), host.texts().contains("10") && host.texts().contains("一起赚积分"));
        assertEquals(80, (int) shop.points.get(PHONE));
    }
}
