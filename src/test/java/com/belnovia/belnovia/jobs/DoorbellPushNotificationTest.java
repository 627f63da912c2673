package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.sdk.ThingBaseSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A doorbell push over MQTT while the program has no screen: DoorBellRegister shows it as a
 * notification whose tap goes through the router action (RouterActivity) to the page of the push's
 * link, the doorbell call screen naming the doorbell.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellPushNotificationTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'bell1',name:'Front door',"
                + "productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theNotificationsTapOpensTheCallScreen() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        ActivityManager.getInstance().finishAll();
        host.run(100, h -> false);

        PushCenterBean push = new PushCenterBean();
        push.setFromMQTT(true);
        push.setMessageType("doorbell");
        push.setMsgId("push-3");
        push.setDevId("bell1");
        push.setTitle("Visitor");
        push.setContent("Someone is at the door");
        push.setLink("thingSmart://camera_door_bell?devId=bell1");
        Map<String, Object> extra = new HashMap<>();
        extra.put("devId", "bell1");
        push.setExtra(extra);
        ThingBaseSdk.getEventBus().post(push);
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        host.run(2000, h -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals("Visitor", shadowOf(shown.get(0)).getContentTitle().toString());

        shown.get(0).contentIntent.send();
        host.run(30000, h -> h.texts().contains("Front door"));
        assertEquals("DoorBellCallingActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Front door"));
        assertEquals("push-3", host.current.getIntent().getStringExtra("msgid"));
    }
}
