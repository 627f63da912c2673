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
 * A camera's mode pages (routes camera_work_mode and camera_night_version_mode): the
 * work mode page lists the modes of the camera's data point with its one checked, and the mode
 * chosen reaches the camera; the night vision mode page shows the camera's mode checked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraModeSettingsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'230':'0','231':'2'},productBean:{id:'p1',schema:"
                + "\"[{id:'230',code:'camera_work_mode',type:'obj',mode:'rw',property:{type:'enum',range:['0','1']}},"
                + "{id:'231',code:'night_vision_mode',type:'obj',mode:'rw',property:{type:'enum',range:['0','1','2']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenWorkModeReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        open("camera_work_mode");
        host.run(30000, h -> h.texts().contains("Performance"));
        assertEquals("CameraWorkModeActivity", host.current.getClass().getSimpleName());
        assertEquals(View.VISIBLE, checkMark("Power saving"));
        host.row("rv_common_list", "Performance").performClick();
        host.run(30000, h -> "1".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("230")));
        assertEquals("1", host.cloud().findDevice("cam1").getJSONObject("dps").getString("230"));
        host.run(3000, h -> checkMark("Performance") == View.VISIBLE);
        assertEquals(View.VISIBLE, checkMark("Performance"));

        open("camera_night_version_mode");
        host.run(30000, h -> h.texts().contains("Full colour"));
        assertEquals("CameraNightVisionModeActivity", host.current.getClass().getSimpleName());
        assertEquals(View.VISIBLE, checkMark("Smart"));
        assertTrue(checkMark("Infrared") != View.VISIBLE);
    }

    private static void open(String route) {
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, route).putExtras(extras)));
    }

    private static int checkMark(String title) {
        return host.row("rv_common_list", title).findViewById(
                host.current.getResources().getIdentifier("iv_checked", "id", host.current.getPackageName())).getVisibility();
    }
}
