package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopImages;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.TimeZone;

/**
 * A camera's video message (route camera_video_panel from the message centre): a motion
 * message with a recorded clip opens in the video viewer (not the photo viewer), titled with the
 * message, with its cloud storage link.
 */
@RunWith(CameraMessagesTest.Runner.class)
public class CameraVideoMessageTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final long NOON = CalendarUtils.getTodayStart(System.currentTimeMillis(), TimeZone.getDefault()) / 1000 + 12 * 3600;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',category:'sp',schema:'[]'}}]}");
        host.cloud().cameraMessages.putClasses("cam1", "[{describe:'All'}]");
        String base = System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY);
        host.cloud().cameraMessages.add("cam1", "v1", "ipc_motion", "Motion at the door", NOON - 30,
                base + ShopImages.PATH + "visitor.png").put("attachVideos", JSONArray.parseArray("['" + base + "/video/v1.mp4@key']"));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aVideoMessageOpensInTheVideoViewer() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraMessageCenter(host.current, "cam1", null);
        host.run(30000, h -> h.texts().contains("Motion at the door"));
        Activity centre = host.current;
        assertEquals("IPCCameraMessageCenterActivity", centre.getClass().getSimpleName());

        assertTrue(host.tap("iv_motion_media"));
        host.run(30000, h -> h.current != centre && h.texts().contains("Motion at the door"));
        assertEquals("CameraVideoActivity2", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Motion at the door"));
        assertTrue(host.texts().toString(), host.texts().contains("Cloud storage"));
    }
}
