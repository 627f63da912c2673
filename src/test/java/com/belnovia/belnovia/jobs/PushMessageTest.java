package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A push message received and shown, and its notification tapped: the
 * operator's pass-through message that Umeng hands to the program's message handler is shown as a
 * notification with its title and text; tapping it opens the page its link names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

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
    public void aPushIsShownAndItsTapOpensItsLink() throws Exception {
        host.startToMain(new boolean[1]);
        Application app = ApplicationProvider.getApplicationContext();
        JSONObject custom = new JSONObject().put("title", "Gas price change").put("description", "New prices from Monday")
                .put("url", "belnovia://view/aboutUs");
        JSONObject message = new JSONObject().put("display_type", "custom").put("msg_id", "m1")
                .put("body", new JSONObject().put("custom", custom.toString()));
        ((UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler()).handleMessage(app, new UMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.run(2000, h -> !shadowOf(manager).getAllNotifications().isEmpty());

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Gas price change", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("New prices from Monday", shadowOf(shown.get(0)).getContentText().toString());

        shown.get(0).contentIntent.send();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AboutUsActivity"));
        assertEquals("AboutUsActivity", host.current.getClass().getSimpleName());
    }
}
