package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;


import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A camera's out-of-bounds areas: on the out-of-bounds page the area row opens the
 * area page (CameraMultiCrossLineActivity) over the camera's out_bounds_mro_set; a corner of the
 * area dragged and saved reaches the camera in percent of the picture. Back on the page, the cross
 * line frame row opens its settings, whose switch reaches the camera (ipc_crossline_switch).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOutOfBoundsAreaTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'134':true,'240':true,'241':'1',"
                + "'242':'[{\"ispoly\":1,\"points\":[10,10,50,10,50,50,10,50]}]','243':false},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'240',code:'out_off_bounds',type:'obj',mode:'rw'},"
                + "{id:'241',code:'out_off_bounds_set',type:'obj',mode:'rw'},{id:'242',code:'out_bounds_mro_set',type:'obj',mode:'rw'},"
                + "{id:'243',code:'ipc_crossline_switch',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDraggedCornerAndTheFrameSwitchReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraMotionActivity(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Out of bounds detection"));
        host.row("rv_common_list", "Out of bounds detection").performClick();
        host.run(30000, h -> h.texts().contains("Out of bounds area"));
        host.row("rv_common_list", "Out of bounds area").performClick();

        host.run(30000, h -> h.texts().contains("Detection area 1"));
        assertEquals("CameraMultiCrossLineActivity", host.current.getClass().getSimpleName());
        View picture = host.current.findViewById(id("iv_nap_shot"));
        float w = picture.getWidth();
        float h = picture.getHeight();
        View areas = host.current.findViewById(id("view_multi_screen_nap_shot"));
        long t = SystemClock.uptimeMillis();
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.5f, h * 0.5f, 0));
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.7f, h * 0.7f, 0));
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.7f, h * 0.7f, 0));
        host.current.findViewById(id("dtv_napshot_save")).performClick();

        host.run(30000, h2 -> h2.cloud().findDevice("cam1").getJSONObject("dps").getString("242").contains("70"));
        String saved = host.cloud().findDevice("cam1").getJSONObject("dps").getString("242");
        assertEquals(saved, "[10,10,50,10,70,70,10,50]",
                JSON.parseArray(saved).getJSONObject(0).getJSONArray("points").toJSONString());

        host.run(3000, h2 -> "CameraOutOffBoundsActivity".equals(h2.current.getClass().getSimpleName()));
        host.row("rv_common_list", "Cross line frame settings").performClick();
        host.run(30000, h2 -> h2.texts().contains("Show the cross line frame"));
        assertEquals("CameraOutOffBoundsCrossLineSetActivity", host.current.getClass().getSimpleName());
        Checkable frame = host.row("rv_common_list", "Show the cross line frame").findViewById(id("sb_switch"));
        assertFalse(frame.isChecked());
        ((View) frame).performClick();
        host.run(30000, h2 -> h2.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("243"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("243"));

        // Offline, the camera refuses the next switch: the failure is told and the row shows the camera's value again.
        host.cloud().findDevice("cam1").put("isOnline", false);
        ((View) host.row("rv_common_list", "Show the cross line frame").findViewById(id("sb_switch"))).performClick();
        host.run(30000, h2 -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(((Checkable) host.row("rv_common_list", "Show the cross line frame").findViewById(id("sb_switch"))).isChecked());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
