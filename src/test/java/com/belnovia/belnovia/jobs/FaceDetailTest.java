package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A person in a camera's face library (route camera_face_recognition): a person tapped
 * opens the face details, which list the person's records from the cloud (FaceLibraryCloud); the
 * person renamed there is renamed in the cloud; a record tapped opens the record's page with the
 * new name, the camera and the time it was seen.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceDetailTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final long SEEN = System.currentTimeMillis() / 1000 - 3600;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Garden camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'},"
                + "faces:[{id:1,name:'Anna'},{id:2,name:'Ben'}],"
                + "faceRecords:[{id:'r1',faceId:2,devName:'Garden camera',createTime:" + SEEN + "},"
                + "{id:'r2',faceId:1,devName:'Garden camera',createTime:" + (SEEN - 60) + "}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aPersonIsRenamedAndTheirRecordOpened() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_face_recognition").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Ben"));

        host.row("record_face_list", "Ben").performClick();
        host.run(30000, h -> "FaceDetailActivity".equals(h.current.getClass().getSimpleName()) && records() != null);
        Activity detail = host.current;
        assertTrue(host.texts().toString(), host.texts().contains("Ben"));
        assertEquals(1, records().getAdapter().getItemCount());

        assertTrue(host.tap("iv_edit"));
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rename").performClick());
        host.run(1000, h -> ProgramHost.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class) != null);
        Dialog rename = ShadowDialog.getLatestDialog();
        ProgramHost.findView(rename.getWindow().getDecorView(), EditText.class).setText("Benjamin");
        assertTrue(ProgramHost.findText(rename.getWindow().getDecorView(), "Save").performClick());
        host.run(30000, h -> "Benjamin".equals(face(2)) && h.texts().contains("Benjamin"));
        assertEquals("Benjamin", face(2));
        assertEquals("Anna", face(1));

        View record = records().getChildAt(0).findViewById(id("rv_face_detail_list"));
        ((RecyclerView) record).getChildAt(0).findViewById(id("iv_face_item_aver")).performClick();
        host.run(30000, h -> h.current != detail && h.texts().contains("Benjamin"));
        assertEquals("FaceRecordDetailActivity", host.current.getClass().getSimpleName());
        String seen = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(SEEN * 1000));
        assertTrue(host.texts().toString(), host.texts().contains("Garden camera") && host.texts().contains(seen));
    }

    private static RecyclerView records() {
        RecyclerView list = host.current.findViewById(id("rv_face_list"));
        return list != null && list.getAdapter() != null && list.getChildCount() > 0 ? list : null;
    }

    private static String face(long id) {
        for (Object face : host.cloud().findDevice("cam1").getJSONArray("faces")) {
            if (((com.alibaba.fastjson.JSONObject) face).getLongValue("id") == id) return ((com.alibaba.fastjson.JSONObject) face).getString("name");
        }
        return null;
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
