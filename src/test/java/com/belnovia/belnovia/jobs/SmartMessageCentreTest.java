package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.activity.message.MessageDetailsActivity;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Smart-home message centre: the alarm messages list as the cloud holds them; a message opens the
 * messages of its device, an older one's date row naming its month (March); there one is selected and deleted,
 * from the cloud and from the list; then the rest, all selected with the head's select-all box.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartMessageCentreTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        long now = System.currentTimeMillis() / 1000;
        host.cloud().messageCentre.add("m1", 1, "dev1", "Front door opened", "Door sensor", now - 300);
        host.cloud().messageCentre.add("m2", 1, "dev1", "Front door closed", "Door sensor", now - 200);
        host.cloud().messageCentre.add("m3", 1, "dev2", "Smoke detected", "Kitchen smoke sensor", now - 100);
        Calendar march = Calendar.getInstance();
        march.set(2024, Calendar.MARCH, 15, 12, 0, 0);
        host.cloud().messageCentre.add("m4", 1, "dev1", "Front door left open", "Door sensor", march.getTimeInMillis() / 1000);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void alarmsListOpenAndDelete() throws Exception {
        host.startToMain(new boolean[1]);
        // as the message_details route starts it (MessageApp: alarm messages, type 1)
        host.current.startActivity(new Intent(host.current, MessageDetailsActivity.class).putExtra("type", 1));
        host.run(30000, h -> h.texts().containsAll(Arrays.asList("Front door closed", "Smoke detected")));
        assertEquals("MessageDetailsActivity", host.current.getClass().getSimpleName());

        host.row("message_list", "Front door closed").performClick();
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MessageDetailsActivity")
                && !h.texts().contains("Smoke detected") && h.texts().contains("Front door closed"));
        assertFalse(host.texts().toString(), host.texts().contains("Smoke detected"));
        host.run(30000, h -> {
            if (!h.texts().contains("Front door left open")) h.scrollDown(R.id.message_list);
            return h.texts().contains("Front door left open");
        });
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("15", "Mar")));

        assertTrue(host.tap("iv_edit"));
        host.run(500, h -> false);
        host.row("message_list", "Front door closed").performClick();
        host.run(500, h -> false);
        assertTrue(host.tap("message_list_delete"));
        host.run(30000, h -> !h.texts().contains("Front door closed"));
        assertEquals(Arrays.asList("m1", "m3", "m4"), host.cloud().messageCentre.ids());
        assertTrue(host.texts().toString(), host.texts().contains("Front door opened") && !host.texts().contains("Front door closed"));

        // the rest, all at once: the head's edit icon, then its select-all box
        assertTrue(host.tap("iv_edit"));
        host.run(30000, h -> h.texts().contains("Select all"));
        assertTrue(host.tap("ll_message_select"));
        host.run(30000, h -> ((CheckBoxWithAnim) h.current.findViewById(R.id.iv_select)).isChecked());
        assertTrue(host.texts().toString(), host.texts().contains("2 selected"));
        assertTrue(host.tap("message_list_delete"));
        host.run(30000, h -> !h.texts().contains("Front door opened"));
        assertEquals(Arrays.asList("m3"), host.cloud().messageCentre.ids());
        assertFalse(host.texts().toString(), host.texts().contains("Front door left open") || host.texts().contains("Select all"));
    }
}
