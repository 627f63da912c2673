package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.Map;

/**
 * A doorbell push over MQTT: the SDK posts the push on its event bus; the program's
 * MessageReceiver hands it to the doorbell's handler (DoorBellRegister), which opens the doorbell
 * call screen naming the doorbell.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellPushArrivalTest {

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
    public void aDoorbellPushOpensTheCallScreen() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        PushCenterBean push = new PushCenterBean();
        push.setFromMQTT(true);
        push.setMessageType("doorbell");
        push.setMsgId("push-1");
        push.setDevId("bell1");
        push.setTitle("Visitor");
        push.setContent("Someone is at the door");
        Map<String, Object> extra = new HashMap<>();
        extra.put("devId", "bell1");
        push.setExtra(extra);
        ThingBaseSdk.getEventBus().post(push);
        host.run(30000, h -> h.texts().contains("Front door"));
        assertEquals("DoorBellCallingActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Front door"));
        assertEquals("bell1", host.current.getIntent().getStringExtra("devId"));
    }
}
