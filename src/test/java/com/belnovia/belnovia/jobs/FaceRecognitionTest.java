package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Face recognition: a camera's face alarm in the message centre links to the camera's face
 * library (route camera_face_recognition); the library lists the camera's persons from the cloud, and one
 * selected in edit mode is deleted from the cloud and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Garden camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'},"
                + "faces:[{id:1,name:'Anna'},{id:2,name:'Ben'}]}]}");
        host.cloud().messageCentre.add("f1", 1, "cam1", "Face recognised", "Ben at the garden camera",
                System.currentTimeMillis() / 1000 - 60).put("actionURL", "thingSmart://camera_face_recognition?extra_camera_uuid=cam1");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aFaceAlarmOpensTheLibraryWhereAPersonIsDeleted() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "messageCenter"));
        host.run(30000, h -> h.texts().contains("Face recognised"));
        host.row("message_list", "Face recognised").performClick();
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MessageDetailsActivity") && h.texts().contains("Face recognised"));
        host.row("message_list", "Face recognised").performClick();
        host.run(30000, h -> h.texts().contains("Ben"));
        assertEquals("FaceRecognitionActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Anna"));

        assertTrue(host.tap("tv_edit_face"));
        host.run(200, h -> false);
        host.row("record_face_list", "Ben").performClick();
        assertTrue(host.tap("tv_delete"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(host.current.getResources().getIdentifier("tv_tips_confirm", "id", host.current.getPackageName())).performClick();
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONArray("faces").size() == 1 && !h.texts().contains("Ben"));
        assertEquals(1L, host.cloud().findDevice("cam1").getJSONArray("faces").getJSONObject(0).getLongValue("id"));
        assertTrue(host.texts().toString(), host.texts().contains("Anna") && !host.texts().contains("Ben"));
    }
}
