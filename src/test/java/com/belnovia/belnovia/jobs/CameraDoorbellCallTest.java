package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorBellManager;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A doorbell call (camera_action_doorbell): when a doorbell of the home rings, the
 * ring's route opens the call screen naming the doorbell; rejecting it refuses the call with the
 * camera SDK's doorbell manager and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDoorbellCallTest {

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
    public void theRingOpensTheCallScreenAndRejectingRefusesTheCall() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        IThingIPCDoorBellManager doorbell = ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance();
        doorbell.generateCallModel("bell1", "ac_doorbell", "msg-7", System.currentTimeMillis(), "");
        Bundle ring = new Bundle();
        ring.putString("extra_camera_uuid", "bell1");
        ring.putString("msgid", "msg-7");
        ring.putString("extra_camera_type", "ac_doorbell");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_action_doorbell").putExtras(ring)));
        host.run(30000, h -> h.texts().contains("Front door"));
        assertEquals("DoorBellDirectCameraActivity", host.current.getClass().getSimpleName());

        assertTrue(host.tap("speaker_reject"));
        host.run(3000, h -> !h.current.getClass().getSimpleName().equals("DoorBellDirectCameraActivity"));
        assertTrue("the call is refused", doorbell.getCallModelByMessageId("msg-7").isCanceled());
        assertEquals("MainActivity", host.current.getClass().getSimpleName());
    }
}
