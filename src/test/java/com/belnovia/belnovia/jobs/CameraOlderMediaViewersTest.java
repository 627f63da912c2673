package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopImages;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.calverex.smart.thingtangramapi.TangramConfigStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/**
 * A camera's messages in the older viewers: with the remote configuration turning the
 * new media player off (ipc:config supportVideoMessageMediaPlayerByNG), the message centre opens a
 * picture in CameraPhotoActivity, a video in CameraVideoActivity and a voice message in
 * CameraAudioActivity, each titled with its message; the voice message deleted there is gone from
 * the cloud and from the centre's list.
 */
@RunWith(CameraMessagesTest.Runner.class)
public class CameraOlderMediaViewersTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final long NOON = CalendarUtils.getTodayStart(System.currentTimeMillis(), TimeZone.getDefault()) / 1000 + 12 * 3600;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'}}]}");
        host.cloud().cameraMessages.putClasses("cam1", "[{describe:'All'}]");
        String base = System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY);
        String picture = base + ShopImages.PATH + "visitor.png";
        host.cloud().cameraMessages.add("cam1", "p1", "ipc_doorbell", "Someone rang", NOON - 90, picture);
        host.cloud().cameraMessages.add("cam1", "v1", "ipc_motion", "Motion at the door", NOON - 60, picture)
                .put("attachVideos", JSONArray.parseArray("['" + base + "/video/v1.mp4@key']"));
        host.cloud().cameraMessages.add("cam1", "a1", "ipc_doorbell", "A visitor left a message", NOON - 30, picture)
                .put("attachAudios", JSONArray.parseArray("['" + base + "/audio/a1.aac']"));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void eachMediaOpensInItsOlderViewer() throws Exception {
        TangramConfigStandIn.set("ipc:config", "supportVideoMessageMediaPlayerByNG", false);
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        UrlRouterUtils.gotoCameraMessageCenter(host.current, "cam1", null);
        host.run(30000, h -> h.texts().contains("Someone rang") && h.texts().contains("A visitor left a message"));
        Activity centre = host.current;

        open(centre, "Someone rang", "CameraPhotoActivity");
        open(centre, "Motion at the door", "CameraVideoActivity");
        open(centre, "A visitor left a message", "CameraAudioActivity");
        assertTrue(host.tap("album_delete"));
        host.run(500, h -> false);
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick());
        host.run(30000, h -> h.current == centre && !h.cloud().messageCentre.ids().contains("a1")
                && !h.texts().contains("A visitor left a message"));
        assertFalse(host.cloud().messageCentre.ids().contains("a1"));
        assertFalse(host.texts().toString(), host.texts().contains("A visitor left a message"));
        assertTrue(host.texts().contains("Someone rang"));
    }

    /** The message's media tapped in the centre opens the viewer, which shows the message's title. */
    private static void open(Activity centre, String title, String viewer) throws Exception {
        if (host.current != centre) {
            host.current.onBackPressed();
            host.run(3000, h -> h.current == centre);
        }
        View row = host.row("camera_more_motion_rv", title);
        row.findViewById(centre.getResources().getIdentifier("iv_motion_media", "id", centre.getPackageName())).performClick();
        host.run(30000, h -> h.current != centre && h.texts().contains(title));
        assertEquals(viewer, host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains(title));
    }
}
