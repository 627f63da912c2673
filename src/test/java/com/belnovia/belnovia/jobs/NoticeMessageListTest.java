package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.view.View;
import android.view.ViewGroup;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Notice messages: a row of the message centre opens that kind's list with the messages the shop
 * holds; tapping an unread one marks it read on the shop, and opening the last unread one has the
 * centre fetch its unread counts again.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMessageListTest {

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
    public void aRowListsItsNoticesAndATapMarksOneRead() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(1000, h -> false);
        assertTrue(host.tap("icon_user_center_notification"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MessageCenterActivity")
                && h.texts().contains("新人优惠券已发放"));
        ViewGroup rows = host.current.findViewById(R.id.ll_message_center_list);
        View noticeRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), "新人优惠券已发放") != null) noticeRow = rows.getChildAt(i);
        }
        noticeRow.performClick();
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MessageListActivity")
                && h.texts().contains("您的订单已发货"));
        assertTrue(host.texts().toString(), host.texts().contains("订单已发货"));
        assertTrue(host.texts().toString(), host.texts().contains("优惠券到账"));
        ShopApiStandIn.Message shipped = host.shop().messages.get(1);
        assertEquals(0, shipped.status);
        ViewGroup list = host.current.findViewById(R.id.rv_message_list);
        list.getChildAt(0).performClick();
        host.run(30000, h -> shipped.status == 1);
        assertEquals("the tapped notice is read on the shop", 1, shipped.status);

        // The last unread notice opened: the message centre fetches its unread counts again.
        long countsAsked = host.shop().requestLog.stream().filter(r -> r.contains("messageAlert")).count();
        ProgramHost.row(list, "优惠券到账").performClick();
        host.run(5000, h -> h.shop().requestLog.stream().filter(r -> r.contains("messageAlert")).count() > countsAsked);
        assertTrue("the centre's counts are fetched again",
                host.shop().requestLog.stream().filter(r -> r.contains("messageAlert")).count() > countsAsked);
    }
}
