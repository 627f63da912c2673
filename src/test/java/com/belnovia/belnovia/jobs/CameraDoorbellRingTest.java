package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A doorbell's ring page (route camera_door_bell, which the doorbell push's notification
 * names): the ringing page names the doorbell; refusing sends the doorbell the refusal and closes
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDoorbellRingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'bell1',name:'Front door',"
                + "productId:'p1',isOnline:true,dps:{},productBean:{id:'p1',schema:"
                + "\"[{id:'185',code:'ipc_doorbell_fb',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theRingPageNamesTheDoorbellAndRefusingReachesIt() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle ring = new Bundle();
        ring.putString("devId", "bell1");
        ring.putString("extra_camera_type", "doorbell");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_door_bell").putExtras(ring)));
        host.run(30000, h -> h.texts().contains("Front door"));
        assertEquals("DoorBellCallingActivity", host.current.getClass().getSimpleName());

        assertTrue(host.tap("img_speaker_cancel"));
        host.run(30000, h -> "refused".equals(h.cloud().findDevice("bell1").getJSONObject("dps").getString("185"))
                && !h.current.getClass().getSimpleName().equals("DoorBellCallingActivity"));
        assertEquals("refused", host.cloud().findDevice("bell1").getJSONObject("dps").getString("185"));
        assertEquals("MainActivity", host.current.getClass().getSimpleName());
    }
}
