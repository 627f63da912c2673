package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
 * The camera message centre screen (camera_message_panel): opened by the program's route,
 * it lists the camera's messages of today from the cloud; a message's picture opens in the photo viewer;
 * in selection a message is marked and deleted, and it is gone from the cloud and the list.
 */
@RunWith(CameraMessagesTest.Runner.class)
public class CameraMessageCentreTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final long NOON = CalendarUtils.getTodayStart(System.currentTimeMillis(), TimeZone.getDefault()) / 1000 + 12 * 3600;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Garden camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'}}]}");
        host.cloud().cameraMessages.putClasses("cam1", "[{describe:'All'},{describe:'Motion',msgCode:['ipc_motion']}]");
        host.cloud().cameraMessages.add("cam1", "m1", "ipc_motion", "Motion in the garden", NOON - 60, null);
        host.cloud().cameraMessages.add("cam1", "m2", "ipc_doorbell", "Someone rang", NOON - 30,
                System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + ShopImages.PATH + "rang.png");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theDaysMessagesAreListedOneOpensAndAMarkedOneIsDeleted() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraMessageCenter(host.current, "cam1", null);
        host.run(30000, h -> h.texts().contains("Someone rang") && h.texts().contains("Motion in the garden"));
        assertEquals("IPCCameraMessageCenterActivity", host.current.getClass().getSimpleName());
        Activity centre = host.current;

        assertTrue(host.tap("iv_motion_media"));
        host.run(30000, h -> h.current != centre && h.texts().contains("Someone rang"));
        assertEquals("CameraPhotoActivity2", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Someone rang"));
        host.current.onBackPressed();
        host.run(3000, h -> h.current == centre);

        assertTrue(host.tap("action_choice"));
        assertTrue(host.tapText("Someone rang"));
        host.run(1000, h -> h.texts().contains("Delete (1)"));
        assertTrue(host.texts().toString(), host.texts().contains("Delete (1)"));
        assertTrue(host.tap("camera_message_delete_confirm"));
        host.run(30000, h -> !h.cloud().messageCentre.ids().contains("m2") && !h.texts().contains("Someone rang"));
        assertFalse(host.cloud().messageCentre.ids().contains("m2"));
        assertTrue(host.cloud().messageCentre.ids().contains("m1"));
        assertFalse(host.texts().contains("Someone rang"));
        assertTrue(host.texts().contains("Motion in the garden"));
    }
}
