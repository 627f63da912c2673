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
import org.robolectric.shadows.ShadowToast;

/**
 * A camera's cloud storage (camera_cloud_disk): from the camera's panel its cloud disk
 * page asks the camera cloud which service the camera has; none was bought, so the page says the
 * service is not activated and offers to buy it; when the cloud gives no address for the storage
 * page, tapping buy says the operation failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudDiskTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Garden camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theCloudDiskPageSaysNoServiceWasBought() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        UrlRouterUtils.gotoPreviewPanel(host.current, "cam1");
        host.run(5000, h -> "CameraPanelActivity".equals(h.current.getClass().getSimpleName()));

        UrlRouterUtils.gotoCameraCloudDiskActivity(host.current, "cam1", 0);
        host.run(30000, h -> h.texts().contains("Cloud disk service not activated"));
        assertEquals("CameraCloudDiskActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Cloud storage"));
        assertTrue(host.texts().contains("Buy"));

        // The cloud answers no domain for the storage page: the tap says it failed.
        assertTrue(host.tapText("Buy"));
        host.run(10000, h -> "Operation failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Operation failed. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
