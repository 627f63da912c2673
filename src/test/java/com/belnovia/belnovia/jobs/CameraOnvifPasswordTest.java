package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's ONVIF password (route camera_onvif): turning ONVIF on while the camera still
 * has its first password (onvif_pw_changed false) opens the password page without the current
 * password; the new one reaches the camera (onvif_change_pwd) and ONVIF is then turned on.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOnvifPasswordTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'170':false,'172':false},productBean:{id:'p1',schema:"
                + "\"[{id:'170',code:'onvif_switch',type:'obj',mode:'rw'},{id:'172',code:'onvif_pw_changed',type:'obj',mode:'ro'},"
                + "{id:'173',code:'onvif_change_pwd',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theNewPasswordReachesTheCameraBeforeOnvifOpens() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_onvif").putExtras(extras)));
        host.run(30000, h -> h.current.findViewById(id("rv_common_list")) instanceof RecyclerView
                && ((RecyclerView) h.current.findViewById(id("rv_common_list"))).getChildCount() > 0);
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        ((View) list.getChildAt(0).findViewById(id("sb_switch"))).performClick();

        host.run(5000, h -> "CameraOnvifChangePwdActivity".equals(h.current.getClass().getSimpleName()));
        assertEquals("CameraOnvifChangePwdActivity", host.current.getClass().getSimpleName());
        assertEquals(View.GONE, host.current.findViewById(id("ll_current_pass")).getVisibility());
        ProgramHost.findView(host.current.findViewById(id("input_new_pass_layout")), EditText.class).setText("s3cret99");
        assertTrue(host.tapText("Change password"));

        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("170"));
        String sent = host.cloud().findDevice("cam1").getJSONObject("dps").getString("173");
        assertEquals("s3cret99", JSON.parseObject(sent).getString("new_pwd"));
        assertEquals("admin", JSON.parseObject(sent).getString("old_pwd"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("170"));
        assertEquals("CameraOnVifActivity", host.current.getClass().getSimpleName());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
