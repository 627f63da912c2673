package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/**
 * The camera's audio messages (CameraAudioActivity on the message centre's viewers): a
 * doorbell message with a recorded voice opens from the message centre in the audio viewer, titled
 * with the message; deleted there, it is gone from the cloud and from the centre's list.
 */
@RunWith(CameraMessagesTest.Runner.class)
public class CameraAudioMessageTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final long NOON = CalendarUtils.getTodayStart(System.currentTimeMillis(), TimeZone.getDefault()) / 1000 + 12 * 3600;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'}}]}");
        host.cloud().cameraMessages.putClasses("cam1", "[{describe:'All'}]");
        String base = System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY);
        host.cloud().cameraMessages.add("cam1", "a1", "ipc_doorbell", "A visitor left a message", NOON - 30,
                base + ShopImages.PATH + "visitor.png").put("attachAudios", JSONArray.parseArray("['" + base + "/audio/a1.aac']"));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aVoiceMessageOpensInTheAudioViewerAndIsDeletedThere() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraMessageCenter(host.current, "cam1", null);
        host.run(30000, h -> h.texts().contains("A visitor left a message"));
        Activity centre = host.current;
        assertEquals("IPCCameraMessageCenterActivity", centre.getClass().getSimpleName());

        assertTrue(host.tap("iv_motion_media"));
        host.run(30000, h -> h.current != centre && h.texts().contains("A visitor left a message"));
        assertTrue(host.current.getClass().getSimpleName(), host.current.getClass().getSimpleName().startsWith("CameraAudioActivity"));

        assertTrue(host.tap("album_delete"));
        host.run(500, h -> false);
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick());
        host.run(30000, h -> h.current == centre && !h.cloud().messageCentre.ids().contains("a1")
                && !h.texts().contains("A visitor left a message"));
        assertFalse(host.cloud().messageCentre.ids().contains("a1"));
        assertEquals(centre, host.current);
        assertFalse(host.texts().toString(), host.texts().contains("A visitor left a message"));
    }
}
