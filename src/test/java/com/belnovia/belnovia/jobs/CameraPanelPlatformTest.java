package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera panel's PTZ tab (CameraCloudPlatformFragment in CameraPanelActivity): a
 * pan/tilt camera's panel opens on its PTZ pad; pressing the pad's upper side sends ptz_control
 * "0" (up) to the camera, and lifting the finger sends ptz_stop. Its cruise tab's switch turns the
 * camera's cruise on (cruise_switch).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelPlatformTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Hall camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{'116':false},productBean:{id:'p1',schema:"
                + "\"[{id:'119',code:'ptz_control',type:'obj',mode:'rw'},{id:'116',code:'ptz_stop',type:'obj',mode:'rw'},"
                + "{id:'174',code:'cruise_switch',type:'bool',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePtzPadTurnsTheCameraAndStopsIt() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(30000, h -> loaded[0]);

        UrlRouterUtils.gotoPreviewPanel(host.current, "cam1");
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("CameraPanelActivity")
                && h.texts().contains("PTZ"));
        assertEquals("CameraPanelActivity", host.current.getClass().getSimpleName());
        View decor = host.current.getWindow().getDecorView();
        View ptzTab = ProgramHost.findText(decor, "PTZ");
        assertNotNull("the panel has no PTZ tab: " + host.texts(), ptzTab);
        assertTrue("the PTZ tab is not the one shown for an online camera", ptzTab.isSelected());
        NewUIPTZControlView pad = ProgramHost.findView(decor, NewUIPTZControlView.class);
        assertNotNull("the PTZ tab shows no pad", pad);
        assertTrue("the PTZ pad is not shown", pad.isShown());

        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, 1f, 0));
        host.run(30000, h -> "0".equals(dps().getString("119")));
        assertEquals("the camera was not turned up (ptz_control)", "0", dps().getString("119"));

        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, pad.getWidth() / 2f, 1f, 0));
        host.run(30000, h -> Boolean.TRUE.equals(dps().getBoolean("116")));
        assertEquals("the camera was not stopped (ptz_stop)", Boolean.TRUE, dps().getBoolean("116"));

        View cruiseTab = ProgramHost.findText(decor, "Cruise");
        assertNotNull("the panel has no cruise tab: " + host.texts(), cruiseTab);
        assertTrue("the cruise tab is not enabled for an online camera", cruiseTab.isEnabled());
        cruiseTab.performClick();
        host.run(30000, h -> h.texts().contains("Auto cruise"));
        assertTrue("the cruise tab shows no cruise switch: " + host.texts(), host.tap("cruise_switch"));
        host.run(30000, h -> Boolean.TRUE.equals(dps().getBoolean("174")));
        assertEquals("the camera's cruise was not switched on (cruise_switch)", Boolean.TRUE, dps().getBoolean("174"));
    }

    private static JSONObject dps() {
        return host.cloud().findDevice("cam1").getJSONObject("dps");
    }
}
