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
 * A camera's motion sensitivity page (route camera_motion_sensitivity): the camera's
 * sensitivity checked; the one chosen reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionSensitivityTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'106':'1'},productBean:{id:'p1',schema:"
                + "\"[{id:'106',code:'motion_sensitivity',type:'obj',mode:'rw'}]\"}}]}");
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
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_motion_sensitivity").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("High sensitivity"));
        assertEquals("CameraMotionSensitivityActivity", host.current.getClass().getSimpleName());
        assertEquals(View.VISIBLE, checkMark("Medium sensitivity"));

        host.row("rv_common_list", "High sensitivity").performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("106")));
        assertEquals("2", host.cloud().findDevice("cam1").getJSONObject("dps").getString("106"));
        host.run(2000, h -> checkMark("High sensitivity") == View.VISIBLE);
        assertEquals(View.VISIBLE, checkMark("High sensitivity"));
    }

    private static int checkMark(String title) {
        return host.row("rv_common_list", title).findViewById(
                host.current.getResources().getIdentifier("iv_checked", "id", host.current.getPackageName())).getVisibility();
    }
}
