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
 * The camera's own album (ipc_device_album_panel): from the camera's panel the album kept
 * on the camera's card opens; its files are asked of the camera over the P2P link, which can't be
 * reached here, so the page says it could not connect and offers to try again.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDeviceAlbumTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Car camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{'110':1},productBean:{id:'p1',schema:"
                + "\"[{id:'110',code:'sd_status',type:'value',mode:'ro'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theCamerasAlbumIsAskedOfTheCameraAndSaysItCannotBeReached() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        UrlRouterUtils.gotoPreviewPanel(host.current, "cam1");
        host.run(5000, h -> "CameraPanelActivity".equals(h.current.getClass().getSimpleName()));

        UrlRouterUtils.gotoDrivingRecorderAlbumActivity(host.current, "cam1", "album", "", 0);
        host.run(30000, h -> h.texts().contains("Could not connect to the camera"));
        assertEquals("LocalAlbumActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Album"));
    }
}
