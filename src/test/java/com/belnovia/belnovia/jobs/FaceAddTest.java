package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * New faces for a camera's face library (route camera_face_recognition): the library
 * finds the faces the camera saw waiting in the cloud and offers to add them; the add page shows
 * them one by one, the first is added as a new person and the second refused in the cloud
 * (FaceLibraryCloud), and back on the library the new person is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAddTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Garden camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'},"
                + "faces:[{id:1,name:'Anna'}],faceCandidates:[{id:5},{id:6}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void oneWaitingFaceIsAddedAndOneRefused() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_face_recognition").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Anna") && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Activity library = host.current;
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(id("tv_face_add")).performClick();

        host.run(30000, h -> "FaceRecognitionAddFaceActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("1/2"));
        assertTrue(host.texts().toString(), host.texts().contains("1/2"));
        assertTrue(host.tap("iv_camera_agree_add_person"));
        host.run(30000, h -> h.texts().contains("2/2"));
        assertEquals(2, host.cloud().findDevice("cam1").getJSONArray("faces").size());
        assertTrue(host.tap("iv_camera_refuse_add_person"));
        host.run(30000, h -> h.current == library && h.cloud().findDevice("cam1").getJSONArray("faceCandidates").isEmpty()
                && h.row("record_face_list", "Anna").getParent() != null && ((androidx.recyclerview.widget.RecyclerView) h.current.findViewById(id("record_face_list"))).getAdapter().getItemCount() == 2);
        assertEquals(2, host.cloud().findDevice("cam1").getJSONArray("faces").size());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) host.current.findViewById(id("record_face_list"))).getAdapter().getItemCount());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
