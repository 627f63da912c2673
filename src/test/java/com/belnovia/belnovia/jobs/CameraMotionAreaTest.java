package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's one-area pages: on the motion detection page, detection in a chosen area
 * switched on while no area is set opens the area page; the area dragged and saved reaches the
 * camera in percent of the picture (motion_area). For a camera with one out-of-bounds area, the
 * out-of-bounds page's area row opens its page, whose saved area reaches the camera
 * (out_off_bounds_set).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionAreaTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'134':true,'280':false,'281':'','240':true,'241':''},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'280',code:'motion_area_switch',type:'obj',mode:'rw'},"
                + "{id:'281',code:'motion_area',type:'obj',mode:'rw'},{id:'240',code:'out_off_bounds',type:'obj',mode:'rw'},"
                + "{id:'241',code:'out_off_bounds_set',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSavedAreasReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        UrlRouterUtils.gotoCameraMotionActivity(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Detect in the chosen area only"));
        View motionPage = host.current.getWindow().getDecorView();
        ((View) host.row("rv_common_list", "Detect in the chosen area only").findViewById(id("sb_switch"))).performClick();
        host.run(5000, h -> "CameraScreenNapShotActivity".equals(h.current.getClass().getSimpleName()));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("280"));
        host.run(500, h -> false);

        View area = host.current.findViewById(id("snv_drag_view"));
        float w = area.getWidth();
        float h = area.getHeight();
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.5f, h * 0.5f, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.6f, h * 0.6f, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.6f, h * 0.6f, 0));
        host.current.findViewById(id("dtv_napshot_save")).performClick();
        host.run(30000, h2 -> !h2.cloud().findDevice("cam1").getJSONObject("dps").getString("281").isEmpty());
        JSONObject region = JSON.parseObject(host.cloud().findDevice("cam1").getJSONObject("dps").getString("281")).getJSONObject("region0");
        assertEquals(35, region.getIntValue("x"));
        assertEquals(35, region.getIntValue("y"));
        assertEquals(50, region.getIntValue("xlen"));
        host.run(3000, h2 -> h2.current.getWindow().getDecorView() == motionPage);

        host.row("rv_common_list", "Out of bounds detection").performClick();
        host.run(30000, h2 -> h2.texts().contains("Out of bounds area"));
        host.row("rv_common_list", "Out of bounds area").performClick();
        host.run(5000, h2 -> "CameraOutOffBoundsSetActivity".equals(h2.current.getClass().getSimpleName()));
        host.run(500, h2 -> false);
        host.current.findViewById(id("dtv_napshot_save")).performClick();
        host.run(30000, h2 -> !h2.cloud().findDevice("cam1").getJSONObject("dps").getString("241").isEmpty());
        String saved = host.cloud().findDevice("cam1").getJSONObject("dps").getString("241");
        assertEquals(saved, 8, JSON.parseObject(saved).getJSONArray("points").size());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
