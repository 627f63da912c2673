package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.basic.pad.ThingPadUtil;
import com.calverex.smart.android.camera.sdk.CameraCloudStorage;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivityHD;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A camera's cloud recordings on a pad shown in the pad style: the route camera_cloud_panel
 * opens the cloud page's pad form, CameraCloudActivityHD, which plays the day's recordings; its full
 * screen button lays the page out for landscape in place, without turning the device or setting the
 * window's full-screen flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class CameraCloudPadTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final int NOON = (int) (com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils.getTodayStart(
            System.currentTimeMillis(), java.util.TimeZone.getDefault()) / 1000 + 12 * 3600);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:["
                + "{devId:'cam1',name:'Door camera',productId:'p1',isOnline:true,category:'sp'}]}");
        CameraCloudStorage.upload("cam1", NOON - 600, NOON - 480, "Person");
        CameraCloudStorage.buy("cam1");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraCloudStorage.clear();
        host.stopServers();
    }

    @Test
    public void onAPadTheCloudPageOpensInItsPadFormAndGoesFullScreenInPlace() throws Exception {
        host.startToMain(new boolean[1]);
        ThingSecurityPreferenceGlobalUtil.set(ThingPadUtil.IS_PAD_MODE, true);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraCloudStorageActivity(host.current, "cam1", 0, true);
        host.run(30000, h -> h.current instanceof CameraCloudActivityHD && ProgramHost.findText(h.current.getWindow().getDecorView(), "Person") != null);
        assertTrue("the pad form, not " + host.current, host.current instanceof CameraCloudActivityHD);
        CameraCloudActivityHD page = (CameraCloudActivityHD) host.current;
        assertEquals(NOON - 600, CameraCloudStorage.plays("cam1").get(0)[0]);
        assertTrue(page.isPortrait());
        int orientation = page.getRequestedOrientation();

        assertTrue(host.tap("iv_cloud_full_screen"));
        host.run(1000, h -> !page.isPortrait());
        assertFalse("laid out for landscape", page.isPortrait());
        assertEquals("the device is not turned", orientation, page.getRequestedOrientation());
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
