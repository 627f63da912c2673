package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's sound detection sensitivity (the motion page of camera_motion_monitor): the
 * sound detection part's sensitivity row opens the sound sensitivity page with the camera's
 * sensitivity checked; the one chosen there reaches the camera (decibel_sensitivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSoundSensitivityTest {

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

        UrlRouterUtils.gotoCameraMotionActivity(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Sensitivity"));
        assertEquals("CameraMotionMonitorActivity", host.current.getClass().getSimpleName());
        host.row("rv_common_list", "Sensitivity").performClick();

        host.run(30000, h -> "CameraSoundSensitivityActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("High sensitivity"));
        assertEquals(View.VISIBLE, checkMark("Low sensitivity"));
        host.row("rv_common_list", "High sensitivity").performClick();
        host.run(30000, h -> "1".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("140")));
        assertEquals("1", host.cloud().findDevice("cam1").getJSONObject("dps").getString("140"));
        host.run(3000, h -> checkMark("High sensitivity") == View.VISIBLE);
        assertEquals(View.VISIBLE, checkMark("High sensitivity"));
    }

    private static int checkMark(String title) {
        return host.row("rv_common_list", title).findViewById(
                host.current.getResources().getIdentifier("iv_checked", "id", host.current.getPackageName())).getVisibility();
    }
}
