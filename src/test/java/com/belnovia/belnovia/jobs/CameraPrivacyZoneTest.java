package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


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
import org.robolectric.shadows.ShadowDialog;

/**
 * A camera's privacy zone: the settings list's privacy zone row opens the zone page
 * (CameraPrivacyZoneSettingActivity) over the camera's multi_privacy_area; with no zone yet it
 * offers the middle of the picture, a dragged corner saved (and confirmed) reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPrivacyZoneTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'105':true,'160':'[]'},productBean:{id:'p1',schema:"
                + "\"[{id:'105',code:'ipc_privacy_zone',type:'obj',mode:'rw'},{id:'160',code:'multi_privacy_area',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDrawnZoneReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraPanelMoreActivity(host.current, "cam1", 0);
        host.run(30000, h -> h.texts().contains("Privacy zone"));
        host.row("rv_common_list", "Privacy zone").performClick();

        host.run(30000, h -> h.texts().contains("Privacy zone 1"));
        assertEquals("CameraPrivacyZoneSettingActivity", host.current.getClass().getSimpleName());
        View picture = host.current.findViewById(id("iv_nap_shot"));
        float w = picture.getWidth();
        float h = picture.getHeight();
        View zones = host.current.findViewById(id("view_multi_screen_nap_shot"));
        long t = SystemClock.uptimeMillis();
        zones.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.25f, h * 0.25f, 0));
        zones.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.1f, h * 0.1f, 0));
        zones.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, h * 0.1f, 0));
        host.current.findViewById(id("dtv_napshot_save")).performClick();
        host.run(1000, h2 -> ShadowDialog.getLatestDialog() != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick();

        host.run(30000, h2 -> h2.cloud().findDevice("cam1").getJSONObject("dps").getString("160").contains("points"));
        String saved = host.cloud().findDevice("cam1").getJSONObject("dps").getString("160");
        assertEquals(saved, "[10,10,75,10,75,75,10,75]",
                JSON.parseArray(saved).getJSONObject(0).getJSONArray("points").toJSONString());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
