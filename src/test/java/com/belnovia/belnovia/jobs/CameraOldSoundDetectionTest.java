package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sound detection in the older settings (route camera_old_panel_more): the list shows the
 * camera's sound sensitivity; its row opens the older sound detection page with that sensitivity
 * checked, the one chosen there reaches the camera (decibel_sensitivity), and the list shows it on
 * return.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOldSoundDetectionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Nursery camera',"
                + "productId:'p1',isOnline:true,dps:{'139':true,'140':'0'},productBean:{id:'p1',schema:"
                + "\"[{id:'139',code:'decibel_switch',type:'obj',mode:'rw'},{id:'140',code:'decibel_sensitivity',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenSensitivityReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_old_panel_more").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Sound detection"));
        View settings = host.current.getWindow().getDecorView();
        assertTrue(host.texts().toString(), host.texts().contains("Low"));

        host.row("rv_common_list", "Sound detection").performClick();
        host.run(30000, h -> "SoundCheckActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("High sensitivity"));
        assertEquals(View.VISIBLE, checkMark("Low sensitivity"));
        host.row("rv_common_list", "High sensitivity").performClick();
        host.run(30000, h -> "1".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("140")));
        assertEquals("1", host.cloud().findDevice("cam1").getJSONObject("dps").getString("140"));

        host.current.finish();
        host.run(3000, h -> h.current.getWindow().getDecorView() == settings && h.texts().contains("High"));
        assertTrue(host.texts().toString(), host.texts().contains("High"));
    }

    private static int checkMark(String title) {
        return host.row("rv_common_list", title).findViewById(
                host.current.getResources().getIdentifier("iv_checked", "id", host.current.getPackageName())).getVisibility();
    }
}
