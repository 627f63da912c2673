package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's ONVIF settings (route camera_onvif): the ONVIF switch turned on reaches the
 * camera (onvif_switch); once the camera took it, the IP type row opens the IP type page, whose
 * chosen type reaches the camera (onvif_iptype_config).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOnvifTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'170':false,'171':'0'},productBean:{id:'p1',schema:"
                + "\"[{id:'170',code:'onvif_switch',type:'obj',mode:'rw'},{id:'171',code:'onvif_iptype_config',type:'obj',mode:'rw',"
                + "property:{type:'enum',range:['0','1']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSwitchAndTheIpTypeReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_onvif").putExtras(extras)));
        host.run(30000, h -> h.current.findViewById(id("rv_common_list")) instanceof RecyclerView
                && ((RecyclerView) h.current.findViewById(id("rv_common_list"))).getChildCount() > 0);
        assertEquals("CameraOnVifActivity", host.current.getClass().getSimpleName());
        assertFalse(host.texts().contains("IP type"));
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        Checkable onvif = list.getChildAt(0).findViewById(id("sb_switch"));
        assertFalse(onvif.isChecked());

        ((View) onvif).performClick();
        host.run(30000, h -> h.texts().contains("IP type"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("170"));
        assertTrue(host.tapText("IP type"));

        host.run(30000, h -> "CameraOnvifModeActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("1"));
        assertTrue(host.tapText("1"));
        host.run(30000, h -> "1".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("171")));
        assertEquals("1", host.cloud().findDevice("cam1").getJSONObject("dps").getString("171"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}
