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
import org.robolectric.shadows.ShadowDialog;

/**
 * The older camera settings (route camera_old_panel_more through OldPanelMoreApp): the
 * list shows the camera's motion detection sensitivity; its row opens the older motion page, where
 * the sensitivity chosen reaches the camera (motion_sensitivity); the basic features' night vision
 * row offers the night modes, and the one chosen reaches the camera (basic_nightvision).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOldSettingsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'134':true,'106':'0','108':'0'},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'106',code:'motion_sensitivity',type:'obj',mode:'rw'},"
                + "{id:'108',code:'basic_nightvision',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void sensitivityAndNightModeReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_old_panel_more").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Motion detection"));
        assertEquals("com.calverex.smart.ipc.old.panelmore.activity.CameraSettingActivity", host.current.getClass().getName());
        View settings = host.current.getWindow().getDecorView();
        assertTrue(host.texts().contains("Low"));

        host.row("rv_common_list", "Motion detection").performClick();
        host.run(30000, h -> "MotionMonitorActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("High sensitivity"));
        host.row("rv_common_list", "High sensitivity").performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("106")));
        assertEquals("2", host.cloud().findDevice("cam1").getJSONObject("dps").getString("106"));
        host.current.finish();
        host.run(3000, h -> h.current.getWindow().getDecorView() == settings);

        host.row("rv_common_list", "Basic features").performClick();
        host.run(30000, h -> "CameraFunctionActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Night vision"));
        host.row("rv_common_list", "Night vision").performClick();
        host.run(2000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View on = ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "On");
        while (!on.hasOnClickListeners()) {
            on = (View) on.getParent();
        }
        on.performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("108")));
        assertEquals("2", host.cloud().findDevice("cam1").getJSONObject("dps").getString("108"));
    }
}
