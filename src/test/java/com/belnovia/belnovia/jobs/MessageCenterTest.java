package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre (/view/messageCenter): the user centre's bell opens it, and it lists each
 * message type the shop holds with its latest message and its unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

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
    public void bellOpensTheMessageTypesWithTheirUnreadCounts() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(1000, h -> false);
        assertTrue(host.tap("icon_user_center_notification"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MessageCenterActivity")
                && ((ViewGroup) h.current.findViewById(R.id.ll_message_center_list)).getChildCount() > 0);
        ViewGroup list = host.current.findViewById(R.id.ll_message_center_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView unread = row.findViewById(R.id.tv_message_center_item_unread);
            rows.append(((TextView) row.findViewById(R.id.tv_message_center_item_content)).getText())
                    .append(unread.getVisibility() == View.VISIBLE ? " (" + unread.getText() + ")" : "").append("; ");
        }
        assertTrue(rows.toString(), rows.toString().contains("今晚 23:00-24:00 系统维护 (1)"));
        assertTrue(rows.toString(), rows.toString().contains("新人优惠券已发放 (2)"));
    }
}
