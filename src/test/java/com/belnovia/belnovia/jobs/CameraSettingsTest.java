package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's settings (camera_panel_more): the settings screen lists, through the
 * settings list's common adapter (CameraSettingCommonRecycleAdapter), the switches that the
 * camera's data points say it has, each as the camera last reported it; turning sound detection
 * on sends its data point to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'139':false,'150':true},productBean:{id:'p1',schema:"
                + "\"[{id:'139',code:'decibel_switch',type:'obj',mode:'rw'},{id:'150',code:'record_switch',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSettingsListTheCameraSwitchesAndASwitchReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraPanelMoreActivity(host.current, "cam1", 0);
        host.run(30000, h -> h.texts().contains("SD card recording"));
        assertEquals("CameraSettingActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Sound detection"));
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        assertTrue(list.getAdapter() instanceof CameraSettingCommonRecycleAdapter);
        assertTrue("recording is on", ((android.widget.Checkable) ProgramHost.row(list, "SD card recording").findViewById(id("sb_switch"))).isChecked());
        android.widget.Checkable sound = ProgramHost.row(list, "Sound detection").findViewById(id("sb_switch"));
        assertFalse(sound.isChecked());

        ((View) sound).performClick();
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("139"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("139"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
