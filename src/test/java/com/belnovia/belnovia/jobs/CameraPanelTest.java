package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * A camera's live panel (camera_panel_2): a camera whose panel is commonCamera2 opens it
 * with its name; the camera can't be reached here, so the panel says so and offers a retry; its
 * settings control opens the camera's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Garden camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{'139':false},productBean:{id:'p1',schema:"
                + "\"[{id:'139',code:'decibel_switch',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelShowsTheCameraCannotBeReachedAndOpensItsSettings() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoPreviewPanel(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Could not connect to the camera. Please try again."));
        assertEquals("CameraPanelActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Garden camera"));
        assertTrue(host.texts().contains("Retry"));

        assertTrue(host.tap("camera_panel_settings"));
        host.run(30000, h -> h.texts().contains("Sound detection"));
        assertEquals("CameraSettingActivity", host.current.getClass().getSimpleName());
    }
}
