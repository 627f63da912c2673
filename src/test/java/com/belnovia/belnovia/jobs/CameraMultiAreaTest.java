package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's several detection areas (the motion page of camera_motion_monitor): for a
 * camera that takes several areas, the chosen-area switch turned on with no area set opens the
 * multi-area page with one area; a second area added and saved reaches the camera
 * (multi_motion_area) and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMultiAreaTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'134':true,'280':false,'282':'','283':true},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'280',code:'motion_area_switch',type:'obj',mode:'rw'},"
                + "{id:'282',code:'multi_motion_area',type:'obj',mode:'rw'},{id:'283',code:'ipc_detection_area',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void twoSavedAreasReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        UrlRouterUtils.gotoCameraMotionActivity(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Detect in the chosen area only"));
        View motionPage = host.current.getWindow().getDecorView();
        ((View) host.row("rv_common_list", "Detect in the chosen area only").findViewById(id("sb_switch"))).performClick();
        host.run(5000, h -> "CameraMultiScreenNapShotActivity".equals(h.current.getClass().getSimpleName())
                && h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("280"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("280"));
        host.run(1000, h -> h.current.findViewById(id("iv_area_add")).getVisibility() == View.VISIBLE);

        assertTrue(host.tap("iv_area_add"));
        assertTrue(host.tap("dtv_napshot_save"));
        host.run(30000, h -> !h.cloud().findDevice("cam1").getJSONObject("dps").getString("282").isEmpty()
                && h.current.getWindow().getDecorView() == motionPage);
        assertEquals(2, JSON.parseArray(host.cloud().findDevice("cam1").getJSONObject("dps").getString("282")).size());
        assertEquals("CameraMotionMonitorActivity", host.current.getClass().getSimpleName());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
